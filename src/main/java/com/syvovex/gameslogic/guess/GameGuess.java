/*
 * Runs a two-card listening game. start() picks two cards with different pictures, shows them and
 * plays the sound of one card chosen at random. A tap on a card removes all listeners and plays a
 * two-sound sequence from soundsList. A right choice plays praise and the card's name, reveals its
 * picture with a scale animation, then starts a new round. A wrong choice plays a reproach and
 * then replays the target sound, then restores the listeners. pause, resume and close pass
 * straight through to MediaControl.
 */
package com.syvovex.gameslogic.guess;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.syvovex.R;
import com.syvovex.framework.MediaControl;

import java.util.ArrayList;
import java.util.Random;

public class GameGuess {

    /**
     * Holds the two cards on screen; index 0 is shown in picFirst and index 1 in picSecond.
     */
    private CardGuess[] cards = new CardGuess[2];
    /**
     * Index of the target card in cards, always 0 or 1.
     */
    private int correctCard;
    private SoundPool soundPool;
    private ImageView pictures;
    ImageView picFirst;
    ImageView picSecond;
    ImageView answer;
    private MediaControl mediaControl;

    private MediaPlayer mPlayer;
    private MediaPlayer mediaPlayer;
    private Animation scale;

    /**
     * Reused for every answer; it is emptied and refilled with exactly two resource ids before
     * each playback sequence.
     */
    private ArrayList<Integer> soundsList = new ArrayList<Integer>();

    public GameGuess(ImageView picFirst, ImageView picSecond, ImageView pictures, ImageView answer){
        this.picFirst = picFirst;
        this.picSecond = picSecond;
        this.pictures = pictures;
        this.answer = answer;


        mediaControl = new MediaControl(picFirst.getContext());

        //init Game
        start();

        scale = AnimationUtils.loadAnimation(pictures.getContext(), R.anim.scale_abc);
    }

    /**
     * Each call begins a round: it redraws the cards, sets both images, reattaches the listeners,
     * plays the target sound and hides the reveal picture.
     */
    public void start(){
        setUpCards();
        picFirst.setImageResource(cards[0].getPic());
        picSecond.setImageResource(cards[1].getPic());
        setUpListenerToCards();

        mediaControl.playSoundWithStopBefore(cards[correctCard].getSound());
        pictures.setVisibility(View.GONE);
    }

    /**
     * The second card is redrawn until its picture differs from the first. This needs CardsPic to
     * hold at least two distinct pictures, or the loop never ends.
     */
    private void setUpCards(){
        cards[0] = getRandomCard();
        cards[1] = getRandomCard();
        while (cards[0].getPic() == cards[1].getPic()){
            cards[1] = getRandomCard();
        }
        correctCard = getRandomCorrectCard();
    }

    /**
     * The answer view replays the target card's name and leaves the listeners in place.
     */
    public void setUpListenerToCards(){
        picFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCorrectCard(0);
            }
        });
        picSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCorrectCard(1);
            }
        });
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCorrectCard();
            }
        });
    }

    /**
     * A single index is used for all three CardsInfo arrays, so the picture, sound and name always
     * belong together.
     */
    private CardGuess getRandomCard(){
        Random r = new Random();
        int index = r.nextInt(CardsInfo.CardsPic.length);

        int pic = CardsInfo.CardsPic[index];
        int sound = CardsInfo.CardsSound[index];
        int soundName = CardsInfo.CardsSoundName[index];
        return new CardGuess(pic, sound, soundName);
    }

    /**
     * Clears all three click listeners so no second tap can start overlapping playback while an
     * answer sequence runs.
     */
    private void setButtonListener(){
        picFirst.setOnClickListener(null);
        picSecond.setOnClickListener(null);
        answer.setOnClickListener(null);
    }

    /**
     * numUse is the tapped card's index. It is compared with correctCard to choose between the
     * reveal sequence and the retry sequence.
     */
    private void playCorrectCard(int numUse){
        setButtonListener();
        if(numUse == correctCard){
            soundsList.removeAll(soundsList);
            soundsList.add(R.raw.welldone);
            soundsList.add(cards[numUse].getSoundName());
            pictures.setImageResource(cards[numUse].getPic());
            playSoundsListAndShowPicture(soundsList);
        }else{
            soundsList.removeAll(soundsList);
            soundsList.add(R.raw.isntdone);
            soundsList.add(cards[correctCard].getSound());
            playSoundsListAndReplayCorrectSound(soundsList);
        }
    }

    /**
     * The first sound is started and then removed, so inside the completion callback sounds.get(0)
     * is the second sound. When that second sound begins, the picture is shown and animated, and
     * goneMediaPlayer chains the end of the round to the end of that sound.
     */
    public void playSoundsListAndShowPicture(final ArrayList<Integer> sounds){
        if(sounds.size() != 0 && sounds.get(0) != null){
            mPlayer = mediaControl.playSoundWithStopBefore(sounds.get(0));
            sounds.remove(0);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer = mediaControl.playSoundWithStopBefore(sounds.get(0));
                    pictures.setVisibility(View.VISIBLE);
                    pictures.startAnimation(scale);

                    goneMediaPlayer(mediaPlayer);
                }
            });
            pictures.setImageResource(cards[correctCard].getPic());
        }
    }

    /**
     * In this sequence the listeners come back only when the second sound starts, so taps stay
     * ignored during the reproach.
     */
    public void playSoundsListAndReplayCorrectSound(final ArrayList<Integer> sounds){
        if(sounds.size() != 0 && sounds.get(0) != null){
            mPlayer = mediaControl.playSoundWithStopBefore(sounds.get(0));
            sounds.remove(0);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer = mediaControl.playSoundWithStopBefore(sounds.get(0));
                    setUpListenerToCards();
                }
            });
            pictures.setImageResource(cards[correctCard].getPic());
        }
    }

    /**
     * Registers the final step of a correct answer: when this player finishes, the picture is
     * hidden and start() begins a fresh round.
     */
    private void goneMediaPlayer(final MediaPlayer mediaPlayer){
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                pictures.setVisibility(View.GONE);

                //reload Game
                start();
            }
        });
    }

    /**
     * Plays the target card's name sound without touching the listeners or the round state.
     */
    public void playCorrectCard(){

        mediaControl.playSoundWithStopBefore(cards[correctCard].getSoundName());
    }

    public void pause(){
        mediaControl.pause();
    }

    public void resume(){
        mediaControl.resume();
    }

    /**
     * The loop starts at 3 so that it draws at least once. It keeps drawing from 0 to 6 until it
     * gets a value of 1 or less, which gives 0 or 1 with equal odds.
     */
    private int getRandomCorrectCard(){
        int i;
        for(i = 3; i>1;){
            Random r = new Random();

            i = r.nextInt(7);
        }
        return i;
    }


    public void close() {
        mediaControl.close();
    }
}
