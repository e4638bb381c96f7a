package app.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import k0.o_2;
import k0.p_2;
import k0.s_2;

/**
 * Serves thumbnail requests for video uris, only when a target frame of -1 is requested.
 */
public final class VideoUriLoader implements o_2 {
    public final Context appContext;

    public VideoUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final boolean a(@NonNull Object data) {
        Uri uri = (Uri) data;
        // Exact complement of ImageUriLoader's path check, so a uri is never claimed by both.
        return coil.a_2.p(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    @Nullable
    public final o_2.a_2 b(@NonNull Object data, int width, int height, @NonNull g0.e_2 options) {
        Uri uri = (Uri) data;
        // only requests with a known size of at most 512x384 are served here
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            // The null check avoids an unboxing failure when no frame was set; any value other
            // than -1 is declined.
            Long frameTimeMicros = (Long) options.c(VideoDecoder.TARGET_FRAME);
            if (frameTimeMicros != null && frameTimeMicros == -1L) {
                return new o_2.a_2<>(new x0.d(uri), h0.a_2.c(this.appContext, uri, new h0.a_2.b_2(this.appContext.getContentResolver())));
            }
        }
        // Reached for unknown or oversized dimensions and for any other target frame.
        return null;
    }

    public static final class Factory implements p_2<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final o_2<Uri, InputStream> b(s_2 multiFactory) {
            return new VideoUriLoader(this.context);
        }
    }
}
