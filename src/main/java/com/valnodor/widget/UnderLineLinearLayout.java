/*
 * Stacks children vertically and draws a timeline beside them: one line from the first child's dot
 * to the last child's dot, plus a dot for each child at a fixed offset below its top. Dot
 * positions come from the children's current tops, so a layout followed by a redraw keeps each dot
 * level with its row.
 */
package com.valnodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valnodor.R;
import com.valnodor.utils.ContextUtils;

/**
 * 竖直时间轴：在子 View 旁画一条竖线，每个子 View 一个圆点，第一个圆点高亮。
 * 竖线的横坐标由 setLineMarginSide 设定，getrightX 为圆点右边缘。
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDotRadius;
    private final int mDotTop;
    private final int mFirstColor;
    private final int mOtherColor;
    private int mLineMarginSide;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces vertical orientation, overriding any XML value, because dots are placed from each
        // child's top.
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default; without this line the timeline would never be drawn.
        setWillNotDraw(false);
        mDotRadius = ContextUtils.dip2px(context, 5);
        mDotTop = ContextUtils.dip2px(context, 12);
        mLineMarginSide = ContextUtils.dip2px(context, 80);
        mFirstColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mOtherColor = ContextCompat.getColor(context, R.color.text_gray);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.divider));
        mLinePaint.setStrokeWidth(ContextUtils.dip2px(context, 1));
    }

    public void setLineMarginSide(int lineMarginSide) {
        mLineMarginSide = lineMarginSide;
        invalidate();
    }

    public int getrightX() {
        return mLineMarginSide + mDotRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // With no children nothing is drawn; with one child the line has zero length and only its
        // dot shows.
        if (count == 0) {
            return;
        }
        // Example with mDotTop of 24 px and children at tops 0 and 100: the line runs from y 24 to
        // y 124 at x = mLineMarginSide.
        float firstY = getChildAt(0).getTop() + mDotTop;
        float lastY = getChildAt(count - 1).getTop() + mDotTop;
        canvas.drawLine(mLineMarginSide, firstY, mLineMarginSide, lastY, mLinePaint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The line is drawn first so the dots cover it; only the first child's dot uses the
            // primary color.
            mDotPaint.setColor(i == 0 ? mFirstColor : mOtherColor);
            canvas.drawCircle(mLineMarginSide, child.getTop() + mDotTop, mDotRadius, mDotPaint);
        }
    }
}
