/*
 * A TextView that counts down. start runs a CountDownTimer that ticks each second, disables the
 * view unless countdown clicks are allowed, and shows the prefix, the remaining time and the
 * suffix; on finish it restores the normal text and the enabled state. With close-keep set, the
 * end time is stored in shared preferences under a key built from the view id, so
 * onAttachedToWindow can resume with the time that is left. Detaching always cancels the timer and
 * restores the normal text.
 */
package com.valnodor.ui.commonUI;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnodor.utils.SharedPreferencesUtil;

/**
 * 倒计时按钮：startCountDown 后每秒显示剩余时间，结束后恢复原文字。
 * setCloseKeepCountDown(true) 时离开页面再回来继续计时。
 */
public class CountDownTextView extends TextView {

    /**
     * The key is suffixed with getId(), so views with the same id share one saved end time.
     */
    private static final String KEY_END = "count_down_end_";
    private CharSequence mNormalText;
    private String mPrefix = "";
    private String mSuffix = "";
    private boolean mCloseKeep;
    private boolean mCountDownClickable = true;
    private boolean mShowFormatTime;
    private CountDownTimer mTimer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalText = getText();
    }

    public CountDownTextView setNormalText(String text) {
        mNormalText = text;
        // While a countdown runs, the new text is only stored, and it shows when the countdown
        // ends.
        if (mTimer == null) {
            setText(text);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mPrefix = prefix;
        mSuffix = suffix;
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        mCloseKeep = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        mCountDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean format) {
        mShowFormatTime = format;
        return this;
    }

    public void startCountDown(long seconds) {
        if (mCloseKeep) {
            // Saves an absolute end time, for example now plus 60,000 ms for 60 seconds, so the
            // remaining time survives the view being detached.
            SharedPreferencesUtil.saveData(getContext(), KEY_END + getId(), System.currentTimeMillis() + seconds * 1000);
        }
        start(seconds * 1000);
    }

    private void start(long millis) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        setEnabled(mCountDownClickable);
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms shows as 60 and 1,500 ms shows as 2.
                setText(mPrefix + format((millisUntilFinished + 999) / 1000) + mSuffix);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                // Clears the saved end time so that a later attach doesn't resume a finished
                // countdown.
                SharedPreferencesUtil.saveData(getContext(), KEY_END + getId(), 0L);
                setEnabled(true);
                setText(mNormalText);
            }
        }.start();
    }

    private String format(long seconds) {
        if (!mShowFormatTime) {
            return String.valueOf(seconds);
        }
        // With formatting on, 75 seconds gives 1分15秒 and 45 seconds gives 45秒.
        return (seconds >= 60 ? seconds / 60 + "分" : "") + seconds % 60 + "秒";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCloseKeep && mTimer == null) {
            // An end time of 0 or in the past gives no positive remainder, so nothing restarts.
            long left = (Long) SharedPreferencesUtil.getData(getContext(), KEY_END + getId(), 0L) - System.currentTimeMillis();
            if (left > 0) {
                start(left);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setEnabled(true);
            setText(mNormalText);
        }
        super.onDetachedFromWindow();
    }
}
