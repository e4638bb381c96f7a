/*
 * Draws a downward-pointing arrow that fills the drawable bounds, with a two-sided head and a
 * narrow shaft up to the top edge. The path is cached and rebuilt only when the bounds size
 * changes, then filled with the inherited paint.
 */
package app.widget.header;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ui.drawable.DrawableBase;

public final class ArrowDrawable extends DrawableBase {
    /**
     * The last built size; a path is rebuilt only when the bounds differ from it.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path mArrow = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft width is 30/225 of the bounds width in integer math, for example 225 gives 30
            // and 100 gives 13.
            int arrowWidth = width * 30 / 225;
            mArrow.reset();

            float halfArrowDiagonal = arrowWidth * 0.70710677f;// 0.707 = Math.sin(45度)
            // For a shaft width of 30 this is about 42.4, which sets how far above the tip the
            // shaft meets the head.
            float bottomToTail = arrowWidth / 0.70710677f;
            // The outline starts at the tip in the bottom centre, runs through the left wing up
            // the shaft to the top edge, and comes back down the right side.
            mArrow.moveTo(width / 2f, height);
            mArrow.lineTo(0, height / 2f);
            mArrow.lineTo(halfArrowDiagonal, height / 2f - halfArrowDiagonal);
            mArrow.lineTo(width / 2f - arrowWidth / 2f, height - bottomToTail - arrowWidth / 2f);
            mArrow.lineTo(width / 2f - arrowWidth / 2f, 0);
            mArrow.lineTo(width / 2f + arrowWidth / 2f, 0);
            mArrow.lineTo(width / 2f + arrowWidth / 2f, height - bottomToTail - arrowWidth / 2f);
            mArrow.lineTo(width - halfArrowDiagonal, height / 2f - halfArrowDiagonal);
            mArrow.lineTo(width, height / 2f);
            mArrow.close();// 闭合
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(mArrow, mPaint);
    }
}
