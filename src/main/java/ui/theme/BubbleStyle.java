/*
 * Mutable holder of bubble styling values such as colours, sizes, margins and shadow settings.
 */
package ui.theme;

import android.graphics.Color;

import coil.decode.AppHelper;

public final class BubbleStyle {

    public int borderColor;
    public int strokeWidth;
    public float elevation = AppHelper.h(8.0f);
    public float cornerRadius;
    public float marginEnd;
    public int paddingEnd;
    public int marginStart;
    /**
     * Field initializers run top to bottom, so elevation is already set here; moving these above
     * it would leave them at 0.
     */
    public float shadowRadius = elevation;
    public float shadowOffset = elevation;

    public int shadowColor = Color.parseColor("#8C18171C");

    public int secondaryColor = Color.parseColor("#8C6C6D72");
    public int radius = 0;

    // Falls back to half the elevation unless a positive corner radius is set.
    public float getResolvedRadius() {
        // With cornerRadius 0 and elevation 16 the result is 8; a negative cornerRadius also falls
        // back.
        return cornerRadius > 0 ? cornerRadius : elevation / 2;
    }
}
