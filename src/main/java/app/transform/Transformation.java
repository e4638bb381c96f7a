package app.transform;

import android.graphics.Bitmap;

import coil.size.Size;

/**
 * An interface for transforming Bitmaps.
 */
public interface Transformation {
    /**
     * Transforms the given bitmap.
     *
     * @param input Bitmap to be transformed.
     */
    Object transform(Bitmap input, Size size);

    /**
     * Returns the key of this transformation.
     */
    String key();
}
