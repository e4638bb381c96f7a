/*
 * Draws an hourly wind chart as a custom view. setWindData stores parallel lists of values, x-axis
 * labels, icon resource ids and flags, and works out from the flags where the flagged span begins
 * and ends. onMeasure caches the view size, and each onDraw recomputes the vertical scale and the
 * pixel points, then paints gridlines with y labels, a smoothed curve with a gradient fill, faded
 * masks outside the flagged span, x labels, wind icons and the touch cursor. Dragging clamps a
 * cursor to the flagged span, reports its position as a 0 to 1 fraction to a
 * TouchPositionListener, and the next draw marks where the cursor meets the curve.
 * setYDataListUnit swaps the nine y-label strings.
 */
package com.lorvavel.vitiaz.weather.function.wind.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小时级气象图表自定义View
 */
public class WindWaveLine extends View {

    /**
     * 画笔
     */
    public Paint linePaint, gridPaint, highlightPaint, cursorPaint, backgroundPaint, labelPaint, fillPaint;
    /**
     * Converts dp to whole pixels with the given context's screen density, adding 0.5 before the
     * int cast to round; e.g. 13 dp at density 2.75 gives 35.75 + 0.5 = 36.25, so 36.
     */
    public final int dpToPixelsWithContext(Context ctx, float dp) {
        return (int) (dp * ((float) ctx.getResources().getDisplayMetrics().density) + 0.5F);
    }

    /**
     * Same rounding with this view's own resources; field initialisers such as leftPadding can
     * call it because they run after super(context, attrs) returns.
     */
    public final int dpToPixels(float dp) {
        return (int)(dp * ((float) this.getResources().getDisplayMetrics().density) + 0.5F);
    }
    /*
     * Point objects.
     */
    public ArrayList<PointF> points;
    /**
     * 曲线路径
     */
    public Path curvePath;
    /**
     * 曲率
     */
    public float smoothness = 0.27f;
    /**
     * 坐标轴数值
     */
    public List<Float> values;
    /**
     * 横坐标label
     */
    public List<String> labels;
    /**
     * 曲线数值对应的图标id
     */
    public List<Integer> iconResIds=new ArrayList<>();
    /**
     * 曲线数据标志
     */
    public List<Boolean> flags = new ArrayList<>();

    /**
     * The value that yScale maps to the top of the plotting area: onDraw sets it to the larger of
     * 16 and the biggest value, and the fill gradient starts from it.
     */
    public float maxValue;
    /**
     * Must hold exactly nine strings, read by index 0 to 8 beside the gridlines at 0, 2, ... 16
     * units; the constructor fills 0 to 16 in steps of 2 and setYDataListUnit replaces them.
     */
    public ArrayList yLabels = new ArrayList<>();

    /**
     * height and width come from onMeasure; offsetPx is 3 dp and drops every point below its
     * gridline; bottomOffset is the 35 dp strip kept at the bottom for the x labels.
     */
    public float height, width, offsetPx, bottomOffset;
    //无数据的区间索引
    public int startIndex = -1, endIndex = -1;
    /**
     * Text centred over the leading unflagged span once that span reaches 18 points; onDraw skips
     * it when empty.
     */
    public String noDataText = "";
    /**
     * Number of horizontal steps the plotting width is cut into; the points are spread over all of
     * them whatever their count.
     */
    public int maxX;
    /**
     * leftPadding is the 40 dp kept free at the right edge for the y labels, and rightPadding
     * shifts every point 13 dp right from the left edge.
     */
    public int leftPadding = dpToPixels(40), rightPadding = dpToPixels(13);
    /**
     * Pixels per value unit, recomputed in each onDraw; onTouchEvent reuses the last one to build
     * the cursor path.
     */
    public float yScale;
    /**
     * Width of one of the maxX steps; the first point starts one step in so the curve stays off
     * the edge.
     */
    public float xStep;
    /**
     * 记录Path线来改变光标 X的位置
     */
    public Path cursorPath = new Path();
    /**
     * 图标位图缓存
     */
    public HashMap bitmapCache = new HashMap();
    /**
     * Cursor x in pixels, or -1 while no finger is down; -1 hides the cursor and lets the start
     * and end markers show.
     */
    public float touchX = -1;
    /**
     * Last x reported to touchListener; moves of under 6 px from it are neither reported nor
     * redrawn.
     */
    public float lastTouchX = -1;
    /**
     * Gets drag positions and the release; may be null, and every call site checks it.
     */
    public TouchPositionListener touchListener;

    /**
     * Sets up every paint, the bottom strip, the 3 dp offset and the default y labels; chart data
     * arrives later through setWindData.
     */
    public WindWaveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightPadding = dpToPixels(13);
        maxX = 100;
        int[] colors = new int[]{Color.parseColor("#00F1F9FE"), Color.parseColor("#FFC4E0F2")};
        // 渐变层
        LinearGradient x = new LinearGradient(0, (float) height - maxValue * yScale - dpToPixels(4), 0,
                height, colors, new float[]{0, 1}, Shader.TileMode.REPEAT);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so offsetPx is 3 dp in pixels.
        offsetPx = TypedValue.applyDimension(1, 3, context.getResources().getDisplayMetrics());
        // Paint for the grid.
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#0D000000"));
        gridPaint.setAntiAlias(true);
        gridPaint.setTextSize(dpToPixelsWithContext(this.getContext(), 12.0F));
        gridPaint.setStrokeWidth(dpToPixelsWithContext(this.getContext(), 1.0F));
        // Paint for the highlight area.
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#FF3EFFD4"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth((float) this.dpToPixelsWithContext(this.getContext(), 2.0F));
        // Paint for the cursor
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#FF2D9BFE"));
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeWidth((float) this.dpToPixelsWithContext(this.getContext(), 2.0F));
        // Paint for the backgroundPaint.
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#CBF2ED"));
        backgroundPaint.setAntiAlias(true);
        // Paint for the label.
        labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPixelsWithContext(this.getContext(), 14));
        // Paint for the bubbles.
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#FF3EFFD4"));
        pointPaint.setStrokeWidth(dpToPixelsWithContext(this.getContext(), 2.0F));
        pointPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#FF2D9BFE"));
        dotPaint.setStyle(Paint.Style.FILL);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0x50FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        // 底部预留空间，放标签
        bottomOffset = dpToPixels(35);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FF16FFCD"));
        linePaint.setStrokeWidth(dpToPixelsWithContext(this.getContext(), 2.0F));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Default labels 0, 2, ... 16, nine strings, one for each gridline onDraw draws.
        if (yLabels.isEmpty()) {
            for (int i = 0; i < 17; i++) {
                if (i%2==0) {
                    yLabels.add(i + "");
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // points is built only in onDraw, so before the first draw every event falls through to
        // View's handling.
        if (points == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag; returning true makes this view
                // receive the move and up events that follow.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                // 确保滑动时游标不滑出起止区间
                if (startIndex != -1) {
                    touchX = Math.max(points.get(startIndex).x, touchX);
                }
                if (endIndex != -1) {
                    touchX = Math.min(points.get(endIndex).x, touchX);
                }
                if (touchX <= points.get(0).x) {
                    touchX = points.get(0).x;
                } else if (touchX >= points.get(points.size() - 1).x) {
                    touchX = points.get(points.size() - 1).x;
                }

                // 画出游标
                cursorPath.reset();
                // Rebuilds the shape onDraw intersects with the curve: a narrow area along the
                // cursor line, from the 0-unit gridline to the 16-unit one and up to 3 px wide, so
                // it has area for Path.op.
                cursorPath.moveTo(touchX, height - 0 * yScale - bottomOffset);
                cursorPath.lineTo(touchX, height - 16 * yScale - bottomOffset);
                cursorPath.lineTo(touchX + 3, height - 16 * yScale - bottomOffset);
                cursorPath.moveTo(touchX + 3, height - 0 * yScale - bottomOffset);
                cursorPath.close();

                // Skips reporting and redrawing when the cursor moved under 6 px since the last
                // report; lastTouchX starts at -1, so the first move is normally reported.
                if (Math.abs(lastTouchX - touchX) < 6) return super.onTouchEvent(event);
                lastTouchX = touchX;
                if (touchListener != null) {
                    // Reports the cursor as a fraction of the span from first to last point; e.g.
                    // first x 50, last x 1050 and touchX 300 give 250 / 1000 = 0.25.
                    touchListener.onPositionChanged((touchX - points.get(0).x) / (points.get(points.size() - 1).x - points.get(0).x));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands the gesture back to the parent and resets both touch fields to -1, which
                // hides the cursor on the next draw and lets the next drag report at once.
                getParent().requestDisallowInterceptTouchEvent(false);
                touchX = -1;
                lastTouchX = -1;
                if (touchListener != null) touchListener.onTouchReleased();
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each pass rescales from the current values and view size, rebuilds points and the curve,
     * then draws in layers from gridlines up to the cursor.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setWindData has supplied both lists.
        if (values == null || labels == null) {
            return;
        }
        maxValue = 0;
        for (int i = 0; i < values.size(); i++) {
            if (maxValue < values.get(i)) {
                maxValue = values.get(i);
            }
        }
        if (maxValue <= 10) {
            maxValue = 10;

        }
        // maxValue ends as the larger of 16 and the biggest value, e.g. 16 for values up to 12 and
        // 22 for a peak of 22, so the 16-unit gridline stays inside the plotting area.
        maxValue = 16f;
        for (int i = 0; i < values.size(); i++) {
            if (maxValue > values.get(i)) continue;
            maxValue = values.get(i);
        }
        Rect bounds = new Rect();
        labelPaint.getTextBounds("min", 0, 3, bounds);
        //预留label的空间
        float heightPaddingOffsetY = bottomOffset;
        // Fits maxValue into the height left after the bottom strip, two text heights and
        // offsetPx; e.g. height 600, bottomOffset 96, text height 30 and offsetPx 8 give (600 - 96
        // - 60 - 8) / 16 = 27.25 px per unit.
        yScale = (height - heightPaddingOffsetY - 2 * bounds.height() - offsetPx) / maxValue;
        // E.g. width 1080 with paddings 110 and 36 gives 934 / 100 = 9.34 px per step.
        xStep = (width - leftPadding - rightPadding) / maxX;
        points = new ArrayList<>();

        for (int i = 0; i < values.size(); ++i) {
            float beginx = xStep;//为了给曲线和x轴空出一点空间
            // Spreads the points evenly over the maxX steps: x runs from xStep + rightPadding for
            // the first point to width - leftPadding + xStep for the last; e.g. 25 values put
            // point i at 100 / 24 * i steps.
            float tempWidth = maxX * 1.0f / (values.size() - 1) * i * xStep;
            float x = tempWidth + beginx;
            // Screen y grows downward, so larger values sit higher; with offsetPx added and
            // bottomOffset taken off, each point lies offsetPx under the gridline of the same
            // value.
            float yCoord = this.height - values.get(i) * yScale + this.offsetPx;
            points.add(new PointF(x + rightPadding, yCoord - bottomOffset));
        }

        if (points != null && points.size() != 0) {
            // 画刻度值
            labelPaint.setColor(Color.parseColor("#B3000000"));
            // Labels.
            int left = (int) width - leftPadding + dpToPixels(12);
            int begin;
            int end;
            if (points.size() != 0) {
                // 横向刻度线
                begin = (int) points.get(0).x;
                end = (int) points.get(points.size() - 1).x;
            } else {
                begin = 0;
                end = 0;
            }
            // Nine gridlines at 0, 2, ... 16 value units, labelled by yLabels 0 to 8; the label
            // text does not move them, so with km/h labels the line marked 80 sits at 16 units.
            float text0Y = height - 0 * yScale;
            canvas.drawText((String) yLabels.get(0), left, height - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text0Y - this.bottomOffset, end, text0Y - this.bottomOffset, gridPaint);
            float text1Y = height - 2 * yScale;
            canvas.drawText((String) yLabels.get(1), left, text1Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text1Y - this.bottomOffset, end, text1Y - this.bottomOffset, gridPaint);
            float text2Y = height - 4 * yScale;
            canvas.drawText((String) yLabels.get(2), left, text2Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text2Y - this.bottomOffset, end, text2Y - this.bottomOffset, gridPaint);
            float text3Y = height - 6 * yScale;
            canvas.drawText((String) yLabels.get(3), left, text3Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text3Y - this.bottomOffset, end, text3Y - this.bottomOffset, gridPaint);
            float text4Y = height - 8 * yScale;
            canvas.drawText((String) yLabels.get(4), left, text4Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text4Y - this.bottomOffset, end, text4Y - this.bottomOffset, gridPaint);
            float text5Y = height - 10 * yScale;
            canvas.drawText((String) yLabels.get(5), left, text5Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text5Y - this.bottomOffset, end, text5Y - this.bottomOffset, gridPaint);
            float text6Y = height - 12 * yScale;
            canvas.drawText((String) yLabels.get(6), left, text6Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text6Y - this.bottomOffset, end, text6Y - this.bottomOffset, gridPaint);
            float text7Y = height - 14 * yScale;
            canvas.drawText((String) yLabels.get(7), left, text7Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text7Y - this.bottomOffset, end, text7Y - this.bottomOffset, gridPaint);
            float text16Y = height - 16 * yScale;
            canvas.drawText((String) yLabels.get(8), left, text16Y - this.bottomOffset, labelPaint);
            canvas.drawLine(begin, text16Y - this.bottomOffset, end, text16Y - this.bottomOffset, gridPaint);
            // 竖向刻度线，每6个点及最后一个点各一条
            for (int wallCount = 0; wallCount < points.size(); ++wallCount) {
                if (wallCount % 6 != 0 && wallCount != points.size() - 1)
                    continue;
                canvas.drawLine(points.get(wallCount).x, text0Y - this.bottomOffset, points.get(wallCount).x, text16Y - this.bottomOffset, gridPaint);
            }
            // 画数据开始结束位置
            if (touchX == -1) {
                if (startIndex != -1) {
                    canvas.drawLine(points.get(startIndex).x, text0Y - this.bottomOffset, points.get(startIndex).x, text16Y - this.bottomOffset, highlightPaint);
                    canvas.drawCircle(points.get(startIndex).x, points.get(startIndex).y, this.dpToPixels(1.5F), this.pointPaint);
                }

                if (endIndex != -1) {
                    canvas.drawLine(points.get(endIndex).x, text0Y - this.bottomOffset, points.get(endIndex).x, text16Y - this.bottomOffset, highlightPaint);
                    canvas.drawCircle(points.get(endIndex).x, points.get(endIndex).y, this.dpToPixels(1.5F), this.pointPaint);
                }
            }
            ArrayList mapPoints = new ArrayList<>();
            mapPoints.addAll(points);
            // 曲线
            curvePath = new Path();
            curvePath.moveTo(((PointF) mapPoints.get(0)).x, (((PointF) mapPoints.get(0)).y));
            float controlOffsetX = 0;
            float controlOffsetY = 0;
            int next;
            for (int i = 1; i < mapPoints.size(); i = next) {
                PointF p1 = (PointF) mapPoints.get(i);
                PointF p0 = (PointF) mapPoints.get(i - 1);
                // The first control point reuses the tangent offset worked out for the previous
                // pair, so the curve has no kink at p0; for the first pair the offset is 0 and the
                // control sits on p0.
                float control1x = p0.x + controlOffsetX;
                float control1y = p0.y + controlOffsetY;
                next = i + 1;
                int iSecond;
                // At the last point p2 falls back to p1 itself.
                if (next < mapPoints.size()) {
                    iSecond = next;
                } else {
                    iSecond = i;
                }
                PointF p2 = (PointF) mapPoints.get(iSecond);
                // The tangent at p1 is half the p0-to-p2 vector scaled by smoothness; e.g. p0 (0,
                // 100) and p2 (200, 40) with 0.27 give an offset of (27, -8.1).
                controlOffsetX = (p2.x - p0.x) / 2 * smoothness;
                controlOffsetY = (p2.y - p0.y) / 2 * smoothness;
                float control2x = p1.x - controlOffsetX;
                float control2y = p1.y - controlOffsetY;
                // When the incoming control is level with p1, the second control is levelled too,
                // so the curve reaches p1 flat.
                if (control1y == p1.y) {
                    control2y = control1y;
                }
                curvePath.cubicTo(control1x, control1y, control2x, control2y, p1.x, p1.y);
            }
            // 无数据区间画渐变遮罩，并裁剪出有数据的区域
            canvas.save();
            // Fades the parts outside the flagged span with horizontal gradients and clips the
            // curve and fill to the span; the save before and restore after keep the clip off the
            // labels, icons and cursor. With neither index set nothing is faded or clipped.
            if (startIndex != -1 && endIndex != -1) {
                int[] colors = new int[]{Color.parseColor("#00F1F9FE"), Color.parseColor("#FFC4E0F2")};
                // 渐变层
                LinearGradient x = new LinearGradient(points.get(0).x, 0, points.get(startIndex).x, 0, colors,
                        new float[]{0, 1}, Shader.TileMode.REPEAT);
                fillPaint.setShader(x);
                canvas.drawRect(points.get(0).x, (float) height - 16 * yScale - bottomOffset,
                        points.get(startIndex).x, (float) height - 0 * yScale - bottomOffset, fillPaint);
                colors = new int[]{Color.parseColor("#FFC4E0F2"), Color.parseColor("#00F1F9FE")};
                // 渐变层
                x = new LinearGradient(points.get(endIndex).x, 0, points.get(points.size() - 1).x, 0, colors,
                        new float[]{0, 1}, Shader.TileMode.REPEAT);
                fillPaint.setShader(x);
                canvas.drawRect(points.get(endIndex).x, (float) height - 16 * yScale - bottomOffset,
                        points.get(points.size() - 1).x, (float) height - 0 * yScale - bottomOffset, fillPaint);
                canvas.clipRect(points.get(startIndex).x, (float) height - 16 * yScale - bottomOffset,
                        points.get(endIndex).x, (float) height - 0 * yScale - bottomOffset);//有数据填充区域的外界固定框
            } else if (startIndex != -1) {
                // Only a start: the left part is faded and the clip runs from the start point to
                // the right edge.
                int[] colors = new int[]{Color.parseColor("#00F1F9FE"), Color.parseColor("#FFC4E0F2")};
                // 渐变层
                LinearGradient x = new LinearGradient(points.get(0).x, 0, points.get(startIndex).x, 0, colors,
                        new float[]{0, 1}, Shader.TileMode.REPEAT);
                fillPaint.setShader(x);
                canvas.drawRect(points.get(0).x, (float) height - 16 * yScale - bottomOffset,
                        points.get(startIndex).x, (float) height - 0 * yScale - bottomOffset, fillPaint);
                canvas.clipRect(points.get(startIndex).x, (float) height - 16 * yScale - bottomOffset, width,
                        (float) height - 0 * yScale - bottomOffset);//有数据填充区域的外界固定框
            } else if (endIndex != -1) {
                // Only an end: the right part is faded and the clip runs from the left edge to the
                // end point.
                int[] colors = new int[]{Color.parseColor("#FFC4E0F2"), Color.parseColor("#00F1F9FE")};
                // 渐变层
                LinearGradient x = new LinearGradient(points.get(endIndex).x, 0, points.get(points.size() - 1).x, 0, colors,
                        new float[]{0, 1}, Shader.TileMode.REPEAT);
                fillPaint.setShader(x);
                canvas.drawRect(points.get(endIndex).x, (float) height - 16 * yScale - bottomOffset,
                        points.get(points.size() - 1).x, (float) height - 0 * yScale - bottomOffset, fillPaint);
                canvas.clipRect(0, (float) height - 16 * yScale - bottomOffset, points.get(endIndex).x,
                        (float) height - 0 * yScale - bottomOffset);//有数据填充区域的外界固定框
            }

            // Stroked inside the clip, so only the flagged span of the curve shows when a mask is
            // set.
            canvas.drawPath(curvePath, linePaint);
            // 曲线以下，颜色渐变区域
            int[] colors = new int[]{Color.parseColor("#FF16FFCD"), Color.parseColor("#0016FFCD")};
            // 渐变层
            LinearGradient x = new LinearGradient(0, this.height - maxValue * this.yScale - dpToPixels(4), 0,
                    this.height, colors, new float[]{0, 1}, Shader.TileMode.REPEAT);
            // The fill fades from opaque 4 dp above the maxValue line to clear at the view bottom.
            fillPaint.setShader(x);
            if (mapPoints.size() > 0 && points != null && points.size() > 0) {
                // Closes curvePath down to the 0-unit gridline so it becomes the area under the
                // curve; the cursor intersection below relies on this closed area.
                curvePath.lineTo(points.get(mapPoints.size() - 1).x, this.height - this.bottomOffset);
                curvePath.lineTo(points.get(0).x, this.height - this.bottomOffset);
                curvePath.close();
                canvas.drawPath(curvePath, fillPaint);
            }
            // Drops the clip so labels, icons and the cursor can draw over the whole view.
            canvas.restore();
            // 画横坐标label
            for (int k = 0; k < mapPoints.size(); ++k) {
                float currentx = (((PointF) mapPoints.get(k)).x);
                float curenty = (((PointF) mapPoints.get(k)).y);

                Float numbers = values.get(k);
                // Text bound.
                Rect bound = new Rect();
                labelPaint.setColor(Color.parseColor("#FF000000"));
                labelPaint.getTextBounds(labels.get(k), 0, labels.get(k).length(), bound);

                // Labels every sixth point except the last, centred on its x and 18 dp above the
                // view bottom; labels needs at least as many entries as values.
                if (k%6==0&&k != mapPoints.size() - 1) {
                    canvas.drawText(labels.get(k), currentx - bound.width() / 2, height - dpToPixels(18), labelPaint);
                }
            }
        }

        // draw wind icon
        for (int k = 0; k < iconResIds.size(); ++k) {
            // Icons go on every other point, at the top of the view, scaled to 20 dp square.
            if (k%2==0) {
                Bitmap bitmap;
                // Scaled bitmaps are cached by resource id, so each id is decoded and scaled once
                // per view; entries are only ever added.
                if (bitmapCache.containsKey(iconResIds.get(k))) {
                    bitmap = (Bitmap) bitmapCache.get(iconResIds.get(k));
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), (int) iconResIds.get(k)), dpToPixels(20), dpToPixels(20), false);
                    bitmapCache.put(iconResIds.get(k), bitmap);
                }
                // Parsed as (k >= startIndex && endIndex == -1) || (k >= startIndex && k <=
                // endIndex), so icons stay inside the flagged span; e.g. start 3 and end 20 draw
                // icons 4 to 20, and with both at -1 every even k is drawn. iconResIds must not be
                // longer than points.
                if (k >= startIndex && endIndex == -1 || k >= startIndex && k <= endIndex) {
                    canvas.drawBitmap(bitmap, points.get(k).x - bitmap.getWidth() / (float) 2, (float) 0, iconPaint);
                }
            }
        }
        //绘制游标
        if (touchX != -1) {
            // Cursor line from the 0-unit gridline to the 16-unit one.
            canvas.drawLine(touchX, this.height - 0 * yScale - this.bottomOffset, touchX, this.height - 16 * yScale - this.bottomOffset, cursorPaint);
            Path intersectiona = new Path();
            RectF rectF = new RectF();

            // Since curvePath was closed into the area under the curve, the overlap with the
            // cursor shape begins where the cursor meets the curve, and the top-left of its bounds
            // places the dot there.
            boolean intersect = intersectiona.op(cursorPath, curvePath, Path.Op.INTERSECT);
            intersectiona.computeBounds(rectF, true);

            if (intersect)//如果游标和曲线存在交集节点
                canvas.drawCircle(rectF.left, rectF.top, dpToPixels(3.5f), dotPaint);
        }
        // 在开头的无数据区间中间显示描述
        if (startIndex >= 18) {
            float descStartX = points.get(0).x;
            float descEndX = points.get(18).x;
            Rect descBounds = new Rect();
            labelPaint.getTextBounds(noDataText, 0, noDataText.length(), descBounds);
            float descX = (descEndX - descStartX - descBounds.width()) / 2 + descStartX;
            labelPaint.setColor(Color.parseColor("#E6000000"));
            // Drawn at 12 dp, then set back to 14 dp, the size the other labels use.
            labelPaint.setTextSize(dpToPixelsWithContext(getContext(), 12.0F));
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, descX, getHeight() / 2.0F, labelPaint);
            }
            labelPaint.setTextSize(dpToPixelsWithContext(getContext(), 14));
        }
    }

    public Paint dotPaint;
    public Paint pointPaint;
    public Paint iconPaint;

    /**
     * Stores the given lists by reference and derives the flagged span: startIndex is the index
     * after a false-to-true step and endIndex the index before a true-to-false step, the last such
     * step winning; e.g. F,F,T,T,T,F gives 2 and 4, and all true leaves both at -1.
     */
    public void setWindData(WindChartData data) {
        values = data.values;
        labels = data.labels;
        iconResIds = data.iconResIds;
        flags = data.flags;
        startIndex = -1;
        endIndex = -1;
        // flags must be non-null; a run that touches the first or last flag leaves that side at
        // -1, meaning no mask on that side.
        for (int i = 0; i < flags.size(); i++) {
            boolean tag = flags.get(i);
            if (tag == false && (i != flags.size() - 1)) {
                if ( flags.get(i + 1)) {
                    startIndex = i + 1;
                }
            }
            if (tag == true && (i != flags.size() - 1)) {
                if (flags.get(i + 1) == false) {
                    endIndex = i;
                }
            }
        }
        // Redraws only when both lists have data; otherwise the old picture stays until something
        // else invalidates.
        if (values != null && values.size() > 0 && labels != null && labels.size() > 0) {
            invalidate();
        }
    }

    /**
     * Replaces the nine y labels: km/h gives 0 to 80 in tens, mph 0 to 40 in fives; any other unit
     * keeps the current labels without a redraw.
     */
    public void setYDataListUnit(String unit) {
        switch (unit) {
            case "km/h":
                yLabels.clear();
                for (int i = 0; i <= 80; i++) {
                    if (i % 10 == 0) {
                        yLabels.add(i + "");
                    }
                }
                invalidate();
                break;
            case "mph":
                yLabels.clear();
                for (int i = 0; i <= 40; i++) {
                    if (i % 5 == 0) {
                        yLabels.add(i + "");
                    }
                }
                invalidate();
                break;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caches the measured size in height and width, which onDraw and onTouchEvent read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = (float) getMeasuredHeight();
        width = (float) getMeasuredWidth();
    }


    /**
     * 设置无数据区域描述内容
     */
    public void setNoDataDesc(String mNoDataDesc) {
        this.noDataText = mNoDataDesc;
        this.invalidate();
    }

    public void setNoDataDesc(@StringRes int id) {
        this.noDataText = getResources().getString(id);
        this.invalidate();
    }

    /**
     * 游标移动滑块监听
     */
    public interface TouchPositionListener {
        /**
         * Cursor position from 0 at the first point to 1 at the last.
         */
        void onPositionChanged(float position);

        /**
         * Called on finger up or cancel, after the cursor has been cleared.
         */
        void onTouchReleased();
    }

    /**
     * Holds one listener; a new call replaces the old one.
     */
    public void setOnTouchPositionChange(TouchPositionListener listener) {
        this.touchListener = listener;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // 风力图表数据
    public static final class WindChartData {
        /**
         * Parallel lists by index: values and labels must both be set for anything to draw, flags
         * must be non-null for setWindData, and iconResIds must not be longer than values.
         */
        public List<Float> values;
        public List<String> labels;
        public List<Integer> iconResIds;
        public List<Boolean> flags;

    }
}
