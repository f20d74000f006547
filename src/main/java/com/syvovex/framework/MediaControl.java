/*
 * Plays the app's sound through MediaPlayer: a quiet looping background track shared by every
 * instance, and one effect player per instance that each new effect replaces. Static flags hold
 * whether music and animation effects are on, and startBacgroundMusic starts or pauses the track
 * from the music flag. playSoundsList chains effects through completion listeners, and
 * pause/resume hold both players across interruptions.
 */
package com.syvovex.framework;

import android.content.Context;
import android.media.MediaPlayer;

import com.syvovex.R;

import java.util.ArrayList;

public class MediaControl {

    /**
     * Static, so it is created once and reused by later instances; close does not release it.
     */
    private static MediaPlayer mPlayerBG;
    String [] files = {"sounds/elements_break.mp3","sounds/boom.mp3","sounds/aplause.mp3"};
    private MediaPlayer mPlayer;
    private MediaPlayer mediaPlayer;
    private Context context;
    private static boolean isPlayedBG = true;
    private static boolean isPlayedAnimation = true;
    private boolean isPausedEffect;

    public static boolean isPlayedBG() {
        return isPlayedBG;
    }

    public static void setPlayedBG(boolean playedBG) {
        isPlayedBG = playedBG;
    }

    public static boolean isPlayedAnimation() {
        return isPlayedAnimation;
    }

    public static void setPlayedAnimation(boolean playedAnimation) {
        isPlayedAnimation = playedAnimation;
    }

    public MediaControl(Context context) {
        if (this.context == null)
            this.context = context;
        // Creating any instance starts the background track when the music flag is set, so it also
        // restarts music that was paused earlier.
        startBackgroundMedia();
    }

    /**
     * Releases the previous effect before creating the next, so one effect plays at a time per
     * instance.
     */
    public MediaPlayer playSound (int fileId){
        if( mPlayer != null){
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }


        mPlayer =   MediaPlayer.create(context,fileId);
        mPlayer.start();
        return mPlayer;
    }

    public MediaPlayer playSoundWithStopBefore(int sound){
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;

        }

        mPlayer = MediaPlayer.create(context, sound);
        mPlayer.start();
        return mPlayer;
    }
    /**
     * Plays the first id, removes it from the caller's list, and on completion recurses on the
     * rest, so the list is emptied as it plays. An empty list or a null head ends the chain.
     * Example: [a, b] plays a, then b, then stops.
     */
    public void playSoundsList(final ArrayList<Integer> sounds){
        if (sounds.size() == 0 || sounds.get(0) == null) {
            return;
        }

        playSoundWithStopBefore(sounds.get(0));
        sounds.remove(0);

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                playSoundsList(sounds);
            }
        });
    }


    public void startBacgroundMusic(){

        if (isPlayedBG) {
            mPlayerBG.start();
        } else {
            mPlayerBG.pause();
        }
    }

    public void pauseBacgroundMedia(){
        if (mPlayerBG!= null){
            mPlayerBG.pause();
        }
    }

    /**
     * Volume 0.1 on both channels keeps the looping music under the effects.
     */
    private void startBackgroundMedia() {
        if (mPlayerBG == null) {
            mPlayerBG = MediaPlayer.create(context, R.raw.bg_sound);

            mPlayerBG.setVolume(0.1f, 0.1f);

            mPlayerBG.setLooping(true);
        }
        startBacgroundMusic();
    }

    public void controlBackgrounMisic(boolean isPlayedBG){
        MediaControl.isPlayedBG = isPlayedBG;
        startBacgroundMusic();
    }

    public void controlPlayEffect(boolean isPlayedAnimation){
        MediaControl.isPlayedAnimation = isPlayedAnimation;
    }
    public void pause(){
        pauseBacgroundMedia();
        if (mPlayer!=null){
            // Records whether the effect was actually playing, so resume restarts only an
            // interrupted sound.
            isPausedEffect = mPlayer.isPlaying();
            mPlayer.pause();
        }
    }

    /**
     * Undoes pause(): the music by its flag, and the effect only if pause() stopped it while it
     * played, so that its completion listener still comes.
     */
    public void resume(){
        startBacgroundMusic();
        if (isPausedEffect) {
            mPlayer.start();
        }
        isPausedEffect = false;
    }

    /**
     * Only the effect player is released here.
     */
    public void close(){
        // Если ли проигрыватель
        if(mPlayer != null) // Очищаем
            mPlayer.release();
        mPlayer = null;
    }
}
