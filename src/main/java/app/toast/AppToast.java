package app.toast;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A toast that survives a window token gone stale: on Android 7.1 (API 25), where adding the toast
 * window then throws BadTokenException, its view's context is a ToastContextWrapper whose window
 * manager swallows that failure.
 */
public final class AppToast {
    public final Toast toast;

    private AppToast(Toast toast) {
        this.toast = toast;
    }

    public static AppToast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        if (Build.VERSION.SDK_INT == 25 && view != null) {
            try {
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(view, new ToastContextWrapper(view.getContext(), toast));
            } catch (Throwable ignored) {
            }
        }
        return new AppToast(toast);
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void show() {
        toast.show();
    }
}
