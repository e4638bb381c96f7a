package coil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Small helpers of the image loaders, location checks and banner pages.
 */
public final class a_2 {

    /** The app's Coil image loader. */
    public static ImageLoader n(Context context) {
        return Coil.imageLoader(context);
    }

    /** Whether the uri is a MediaStore content uri. */
    public static boolean p(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /** Whether every one of the permissions is granted. */
    public static boolean q(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** The page index of an adapter position in a looping banner of pageCount pages. */
    public static int m(int position, int pageCount) {
        return pageCount == 0 ? 0 : (position + pageCount) % pageCount;
    }
}
