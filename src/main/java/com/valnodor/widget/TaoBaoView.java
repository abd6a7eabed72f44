/*
 * Draws a progress ring for pull-to-refresh. setProgress sets how much of the circle is stroked
 * and setIsShowIcon turns a small center circle on or off, and each call redraws at once.
 */
package com.valnodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新的圆弧进度（0-100），刷新时整体旋转
 */
public class TaoBaoView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean showIcon = true;

    public TaoBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke width of 4 density units in pixels, for example 12 at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE5322D);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIsShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which is centered on the oval's
        // edge, inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at the top (-90°) and sweeps clockwise 3.6° per unit: 25 gives 90° and 100 a full
        // ring. The value is not clamped.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        if (showIcon) {
            // A center circle whose radius equals the stroke width.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, inset, paint);
        }
    }
}
