/*
 * Plays short sounds through one shared SoundPool: init loads four raw resources, and the play
 * methods start or stop streams by ID.
 */
package com.valnodor.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valnodor.R;

public class SoundPlayUtils {
    /**
     * Allows up to 10 streams at once on the system stream; the last argument is the sample-rate
     * quality value.
     */
    public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    static Context mContext;
    public static SoundPlayUtils soundPlayUtils;
    public static int mStreamId = -1;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        // Each init call loads all four sounds again, and the IDs that load returns are not kept.
        mContext = context;
        // 加载声音资源
        mSoundPlayer.load(mContext, R.raw.bird, 1);
        mSoundPlayer.load(mContext, R.raw.cat, 1);
        mSoundPlayer.load(mContext, R.raw.level1, 1);
        mSoundPlayer.load(mContext, R.raw.strings, 1);
        return soundPlayUtils;
    }

    /**
     * 指定播放
     * 左右声道，循环次数，回放速度，
     *
     * @param soundID
     */
    public static void play(int soundID) {
        mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);

    }

    // 指定停止播放
    public static void stop(int soundID) {
        mSoundPlayer.stop(soundID);
    }

    // 播放并且停止前一个声音
    public static void playAndStop(int soundID) {
        if (mStreamId != -1) {
            mSoundPlayer.stop(mStreamId);
        }
        // play returns a stream ID, or 0 on failure; keeping it lets the next call stop this sound
        // first.
        mStreamId = mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
    }
}
