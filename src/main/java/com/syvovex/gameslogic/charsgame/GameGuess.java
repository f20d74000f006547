/*
 * Runs a find-the-letter game: it fills the card views with distinct random cards, picks one as
 * the answer, shows its name image and title, and speaks the prompt. A tap disables every
 * listener. A right tap plays praise and the card's sound, shows the card picture with a scale
 * animation, and starts a new round when the sound ends. A wrong tap plays a retry phrase and then
 * enables the listeners again. Sounds go through one MediaControl, and pause, resume and close
 * pass through to it.
 */
package com.syvovex.gameslogic.charsgame;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.framework.MediaControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class GameGuess {


    /**
     * Prompt prefix shown in the title before the card name.
     */
    String firstPartTite = "Найди букву: ";
    ArrayList<ImageView> cardsView;
    TextView titleName;
    ImageView answer;
    /**
     * Cards of the current round, in the same order as cardsView, so position i in both lists is
     * the same card.
     */
    private ArrayList<CardChars> cards = new ArrayList<CardChars>();
    /**
     * Index into cards and cardsView of the answer card.
     */
    private int correctCard;
    private MediaControl mediaControl;
    private MediaPlayer mediaPlayer;
    private ImageView pictures;
    private MediaPlayer mPlayer;

    private SoundPool soundPool;
    private ArrayList<Integer> soundsList = new ArrayList<>();
    private Animation scale;

    public GameGuess(ArrayList<ImageView> cardsView, ImageView pictures, ImageView answer,TextView titleName) {
        this.cardsView = cardsView;
        this.titleName = titleName;
        this.pictures = pictures;
        this.answer = answer;
        mediaControl = new MediaControl(pictures.getContext());
        start();
        // Loaded after start(); the animation is first used in a completion callback after a
        // correct tap.
        scale = AnimationUtils.loadAnimation(pictures.getContext(), R.anim.scale_abc);
    }

    public void start(){

        setUpCards();
        for (int i = 0; i <cardsView.size() ; i++) {
            cardsView.get(i).setImageResource(cards.get(i).getPic());
        }
        answer.setImageResource(cards.get(correctCard).getPicName());
        titleName.setText(firstPartTite+cards.get(correctCard).getName());
        setUpListenerToCards();
        // Plays the prompt sound and then the answer card's sound, one after the other.
        mediaControl.playSoundsList(new ArrayList<Integer>(Arrays.asList(R.raw.find_char,cards.get(correctCard).getSound())));
        pictures.setVisibility(View.GONE);


    }

    /**
     * Draws cardsView.size() distinct entries from the CardsInfo arrays by removing each chosen
     * index from a pool. Example with 3 views and 10 entries: the pool is 0..9, it picks one such
     * as 7, then one from the 9 left, then one from 8. There must be at least as many entries as
     * views, or nextInt(0) throws IllegalArgumentException.
     */
    private void setUpCards() {
        // removeAll on the list itself empties it in place.
        cards.removeAll(cards);
        ArrayList<Integer> cardId =  new  ArrayList<Integer>();
        for (int i = 0; i <CardsInfo.CardsPic.length ; i++) {
            cardId.add(i);
        }
        for (int i = 0; i < cardsView.size(); i++) {
            int index = new Random().nextInt(cardId.size());
            cards.add(getCardChars(cardId.get(index)));
            cardId.remove(index);
        }
        correctCard = getRandomCorrectCard();

    }

    /**
     * Binds each card to its own position, and binds the answer image to a replay of the answer's
     * sounds.
     */
    public void setUpListenerToCards(){
        for (int i = 0; i <cardsView.size() ; i++) {
            final int index = i;
            cardsView.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCorrectCard(index);
                }
            });
        }
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCorrectCard();
            }
        });
    }

    private CardChars getRandomCard(){
        return getCardChars(new Random().nextInt(CardsInfo.CardsPic.length));
    }

    /**
     * Builds a card from the same index in the five parallel CardsInfo arrays.
     */
    private CardChars getCardChars(int number){
        int pic = CardsInfo.CardsPic[number];
        int sound = CardsInfo.CardsSound[number];
        int soundName = CardsInfo.CardsSoundName[number];
        int picName = CardsInfo.CardsPicName[number];
        String name = CardsInfo.CardsTextName[number];
        return new CardChars(pic,sound,soundName,picName,name);
    }


    private void setButtonListener() {
        for (ImageView iv : cardsView) {
            iv.setOnClickListener(null);
        }
        answer.setOnClickListener(null);
    }

    /**
     * Listeners are cleared first so further taps are ignored until the sounds decide what comes
     * next.
     */
    private void playCorrectCard(final int id_image) {
        setButtonListener();
        if (id_image == correctCard) {
            // soundsList is reused across taps and consumed by the player, so it is cleared and
            // refilled each time.
            soundsList.removeAll(soundsList);
            soundsList.add(R.raw.great_01);
            soundsList.add(cards.get(id_image).getSound());
            pictures.setImageResource(cards.get(id_image).getPic());
            playSoundsListAndShowPicture(soundsList);
        } else {
            soundsList.removeAll(soundsList);
            soundsList.add(R.raw.one_more_03);
            playSoundsListAndReplayCorrectSound(soundsList);


        }
    }

    /**
     * Plays the head entry and removes it. When that sound ends, it plays the next entry, reveals
     * the picture with the scale animation, and hands that player to goneMediaPlayer to start the
     * next round.
     */
    public void  playSoundsListAndShowPicture(final ArrayList<Integer> sounds){
        if (sounds.size() == 0 || sounds.get(0) == null) {
            return;
        }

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
        pictures.setImageResource(cards.get(correctCard).getPic());
    }
    /**
     * After the retry phrase ends the cards take taps again; the round and the answer stay the
     * same.
     */
    public void playSoundsListAndReplayCorrectSound(final ArrayList<Integer> sounds){
        if (sounds.size() == 0 || sounds.get(0) == null) {
            return;
        }

        mPlayer = mediaControl.playSoundWithStopBefore(sounds.get(0));
        sounds.remove(0);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setUpListenerToCards();
            }
        });
        pictures.setImageResource(cards.get(correctCard).getPic());
    }

    /**
     * When the given sound ends, the picture is hidden and start() deals a fresh round.
     */
    private void goneMediaPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pictures.setVisibility(View.GONE);
                start();
            }
        });
    }


    /**
     * Replays the answer card's sound and then its name sound.
     */
    public void playCorrectCard(){
        mediaControl.playSoundsList(new ArrayList<Integer>(Arrays.asList(cards.get(correctCard).getSound(),cards.get(correctCard).getSoundName())));
    }

    public void pause(){
        mediaControl.pause();
    }
    public void resume(){
        mediaControl.resume();
    }

    private int getRandomCorrectCard(){
        return new Random().nextInt(cards.size());
    }


    public void close(){
        mediaControl.close();
    }
}
