/*
 * Wraps a SoundPool for short effects: sounds are loaded from assets or raw resources into ids,
 * then played by id. The pool is built in the constructor and dropped by onDestroy, and playSound
 * rebuilds it if it is missing. autoPause, autoResume and the loaders need the pool to exist.
 */
package com.syvovex.framework;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class SoundControl {

    private Context context;
    private SoundPool mSoundPool;
    private int _maxStreams;

    public SoundControl(Context context, int maxStreams) {
        this.context = context;
        _maxStreams = maxStreams;
        onCreate(maxStreams);
    }

    /**
     * Both branches build the pool with the stream-type constructor on STREAM_MUSIC.
     */
    private void onCreate(int max_streams) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            createOldSoundPool(max_streams);
        } else {

            createOldSoundPool(max_streams);
        }
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool(int maxStreams) {
        mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();
    }

    /**
     * Ids of 0 or below are refused with -1. Otherwise it returns the stream id from
     * SoundPool.play at full volume, priority 0, no loop and normal rate.
     */
    public int playSound(int sound_ID) {

        if (sound_ID > 0) {
            if (mSoundPool != null)
                return mSoundPool.play(sound_ID, 1.0f, 1.0f, 0, 0, 1.0f);
            // Rebuilds a pool released by onDestroy; ids loaded into the old pool are not in the
            // new one, and this path returns -1.
            onCreate(_maxStreams);
            playSound(sound_ID);
        }
        return -1;
    }

    /**
     * Returns the pool's sound id, or -1 when the asset cannot be opened. The descriptor is closed
     * after load has handed it to the pool.
     */
    public int loadSound(String fileNamae) {

        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getAssets().openFd(fileNamae);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        int soundId = mSoundPool.load(descriptor, 1);
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return soundId;
    }

    public int loadSound(int sound_ID) {
        return mSoundPool.load(context, sound_ID, 1);
    }

    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();

        }
        mSoundPool = null;
    }

    public void autoPause() {
        mSoundPool.autoPause();
    }

    public void autoResume() {
        mSoundPool.autoResume();
    }
}
