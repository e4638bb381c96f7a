package app.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import k0.o_2;
import k0.p_2;
import k0.s_2;

/**
 * Serves content uris at small sizes; pairs with VideoUriLoader, which takes the uris this one
 * rejects.
 */
public final class ImageUriLoader implements o_2 {
    public final Context appContext;

    public ImageUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final boolean a(@NonNull Object data) {
        Uri uri = (Uri) data;
        // Together with VideoUriLoader's check, the "video" segment test means at most one of the
        // two claims a given uri.
        return coil.a_2.p(uri) && ! uri.getPathSegments().contains("video");
    }

    @Override
    public final o_2.a_2 b(@NonNull Object data, int width, int height, @NonNull g0.e_2 options) {
        Uri uri = (Uri) data;
        // only requests with a known size of at most 512x384 are served here
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384
                ? new o_2.a_2<>(new x0.d(uri), h0.a_2.c(this.appContext, uri, new h0.a_2.a_3(this.appContext.getContentResolver()))) : null;
    }

    public static final class Factory implements p_2<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final o_2<Uri, InputStream> b(s_2 multiFactory) {
            return new ImageUriLoader(this.context);
        }
    }
}
