package sdk;

/** Whether the Facebook core SDK is present and initialised, so app events may be logged. */
public final class FacebookSdkHelper {
    private FacebookSdkHelper() {
    }

    public static boolean isSdkReady() {
        try {
            Object ready = Class.forName("com.facebook.FacebookSdk").getMethod("isInitialized").invoke(null);
            return Boolean.TRUE.equals(ready);
        } catch (Throwable t) {
            return false;
        }
    }
}
