/*
 * Quantity stepper whose value lives in the tvCount text. getCount parses that text and clamps it,
 * and setCount clamps a value, writes it back and enables the minus and plus icons only when a
 * step remains possible. Taps on the icons read, step and rewrite the value. Bounds are 1 and
 * Integer.MAX_VALUE until setNumber replaces them.
 */
package com.valnodor.widget.numDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnodor.R;

/**
 * 数量加减：- [可输入的数量] +，数量限制在 min..max
 */
public class CountClickView extends LinearLayout {

    TextView tvCount;
    ImageView ivPlus;
    ImageView ivMinus;
    LinearLayout llMinus;
    LinearLayout llPlus;
    private int mMin = 1;
    private int mMax = Integer.MAX_VALUE;

    public CountClickView(Context context) {
        this(context, null);
    }

    public CountClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count_click, this);
        ButterKnife.bind(this);
    }

    /**
     * The bounds are stored before setCount so the clamp uses them; if min exceeds max, every
     * value becomes min.
     */
    public void setNumber(int min, int max, int current) {
        mMin = min;
        mMax = max;
        setCount(current);
    }

    public int getCount() {
        String text = tvCount.getText().toString().trim();
        // Empty text counts as mMin, and parsing as a long lets typed values past the int range
        // clamp instead of wrapping; with bounds 1..5, the text "8" gives 5.
        long count = text.isEmpty() ? mMin : Long.parseLong(text);
        return (int) Math.max(mMin, Math.min(mMax, count));
    }

    private void setCount(long count) {
        int value = (int) Math.max(mMin, Math.min(mMax, count));
        tvCount.setText(String.valueOf(value));
        ivMinus.setEnabled(value > mMin);
        ivPlus.setEnabled(value < mMax);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_plus:
                // The long cast stops overflow: at Integer.MAX_VALUE the sum is 2147483648, which
                // setCount clamps back to mMax.
                setCount((long) getCount() + 1);
                break;
            case R.id.iv_minus:
                setCount((long) getCount() - 1);
                break;
        }
    }
}
