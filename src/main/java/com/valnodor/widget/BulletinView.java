/*
 * A ViewFlipper that fills itself from a BulletinAdapter and rotates through the items. Each item
 * enters from one own-height below and leaves upward over 500 ms, and a new item comes every 3000
 * ms. Clicks report the item's index to a single listener.
 */
package com.valnodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.valnodor.widget.adapter.BulletinAdapter;

/**
 * 竖直翻动的公告栏，条目来自 BulletinAdapter，每 3 秒向上翻一条。
 */
public class BulletinView extends ViewFlipper {

    private OnBulletinItemClickListener mListener;

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: 1f is one height below, and -1f is one
     * height above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(BulletinAdapter adapter) {
        // Stopping and clearing first lets setAdapter be called again to replace the old items.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View itemView = adapter.getView(i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after the
                    // adapter.
                    if (mListener != null) {
                        mListener.onBulletinItemClick(position);
                    }
                }
            });
            addView(itemView);
        }
        // With zero or one item nothing flips, so a single bulletin stays still.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        mListener = listener;
    }

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }
}
