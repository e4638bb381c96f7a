package app.transform;

import android.graphics.Bitmap;

import coil.size.f_2;

/**
 * An interface for transforming Bitmaps.
 */
public interface Transformation {
    /**
     * Transforms the given bitmap.
     *
     * @param input Bitmap to be transformed.
     */
    Object transform(Bitmap input, f_2 size);

    /**
     * Returns the key of this transformation.
     */
    String key();
}
