/*
 * Runs a memory-match game on a RelativeLayout. createCards builds pairs of PicCards that share a
 * picture, shuffles them and lays them out in a grid sized by the current row of positions. Each
 * card's top image id is set to its list index, and the shared onClick reads that id back to find
 * the card. After two cards are flipped, a match is locked in place; a mismatch is flipped back
 * once the opening animation ends. When every card is matched, a dialog appears whose buttons move
 * indexPosition to the next level, the previous level, or the same level, and then rebuild the
 * board.
 */
package com.syvovex.gameslogic.pictures;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvovex.R;
import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.DialogPopup;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GamePictures implements View.OnClickListener {

    /**
     * Both image views of every card are added to this layout, and createNewGame removes them from
     * it.
     */
    private RelativeLayout rootLayout;
    private AnimatorSet animOpenCard;
    private AnimatorSet animCloseCard;
    private MediaControl mediaControl;
    /**
     * Row of positions used for the current level, from 0 to positions.length - 1.
     */
    private int indexPosition;
    private List<PicCard> cards;
    /**
     * Number of cards face up in the current attempt; this value gates onClick.
     */
    private int countTouch;
    /**
     * List indices of the one or two cards flipped in the current attempt, with -1 meaning empty.
     */
    private int[] touchCards;
    private DialogPopup dialogPopup;
    private ImageView dialogButtonBack;
    private ImageView dialogButtonNext;
    private ImageView dialogButtonRefresh;

    /**
     * These four values are column indices into each row of positions, not counts.
     */
    private int countPictures = 0;
    private int size = 1;
    private int positionX = 2;
    private int positionY = 3;

    /**
     * Each row holds: card count, cell size, grid start x and grid start y. The card count must be
     * even, because createCards builds count / 2 pairs.
     */
    private int[][] positions =  {{4, 200, 40, 100},
                                  {6, 200, 40, 100},

                                  {8, 150, 15, 100},
                                  {12, 150, 15, 100},

                                  {16, 115, 10, 100},
                                  {20, 115, 10, 100}};

    /**
     * mediaControl and the animations are set up before createCards, and the dialog is built
     * after, then hidden, so the board starts without the dialog.
     */
    public GamePictures(RelativeLayout rootLayout) {
        indexPosition = 0;
        cards = new ArrayList<>();
        countTouch = 0;
        touchCards = new int[2];
        this.rootLayout = rootLayout;

        mediaControl = new MediaControl(this.rootLayout.getContext());
        loadAnimations();
        createCards();
        setUpDialogAlert();
        dialogPopup.setVisibility(false);
    }

    private void setUpDialogAlert() {
        dialogPopup = AlertDialogMessanger.dialogPopupWellDone(rootLayout);
        dialogButtonBack = dialogPopup.getButtonBack();
        dialogButtonNext = dialogPopup.getButtonNext();
        dialogButtonRefresh = dialogPopup.getButtonRefresh();

        dialogButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last level this wraps back to level 0.
                if(indexPosition >= positions.length - 1){
                    indexPosition = 0;
                }else{
                    ++indexPosition;
                }
                createNewGame();
            }
        });
        dialogButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button never goes below level 0.
                if(indexPosition != 0){
                    --indexPosition;
                }else{
                    indexPosition = 0;
                }
                createNewGame();
            }
        });

        dialogButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNewGame();
            }
        });
    }

    /**
     * Both views of each old card are removed before createCards empties the list; otherwise they
     * would be left on the layout with no card object.
     */
    public void createNewGame() {
        for(PicCard card : cards){
            rootLayout.removeView(card.getBottomImage());
            rootLayout.removeView(card.getTopImage());
        }

        createCards();
        dialogPopup.setVisibility(false);
    }

    private void loadAnimations() {
        animOpenCard = (AnimatorSet) AnimatorInflater.loadAnimator(rootLayout.getContext(), R.animator.card_flip_left_out);
        animCloseCard = (AnimatorSet) AnimatorInflater.loadAnimator(rootLayout.getContext(), R.animator.card_flip_left_in);
    }

    /**
     * Fills the layout with question-mark placeholders in the same grid as setPositionCards, and
     * adds a next button at scaled (380, 20). That button clears every view, advances the level
     * with wrap-around and redraws the placeholders.
     */
    private void createField(){
        int countX = 0;
        int countY = 0;
        for(int i = 0; i < positions[indexPosition][countPictures]; i++){
            ImageView view = new ImageView(rootLayout.getContext());
            rootLayout.addView(view);
            view.setImageResource(R.drawable.pic_bg_question);
            DisplayConfiguration.setSizeViewScale(view, positions[indexPosition][size], positions[indexPosition][size]);
            int x;
            x = positions[indexPosition][positionX] + positions[indexPosition][size] * countX;
            // Row wrap: when a cell would pass xWidth, it moves to startX on the next row. countX
            // is reset to 0 and then incremented, so the following cell lands at startX + size.
            if(positions[indexPosition][size] + x > DisplayConfiguration.xWidth ){
                x = positions[indexPosition][positionX];
                countY++;
                countX = 0;
            }

            DisplayConfiguration.setPositionScaleXNotY(view,  x,  positions[indexPosition][positionY] + positions[indexPosition][size] * countY);

            countX++;
        }

        ImageView next = new ImageView(rootLayout.getContext());
        rootLayout.addView(next);
        next.setImageResource(R.drawable.button_guess_next);
        DisplayConfiguration.setSizeViewScale(next, 70, 70);
        DisplayConfiguration.setPositionScaleXNotY(next,  380, 20);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootLayout.removeAllViews();
                if(indexPosition >= positions.length - 1){
                    indexPosition = 0;
                }else{
                    ++indexPosition;
                }
                createField();
            }
        });
    }

    /**
     * All four views are added to the layout before the PicCards are built. Each pair shares the
     * same picture resource, and that shared resource is what checkIsEqualsCards compares.
     */
    public void createCards(){
        cards.removeAll(cards);
        for(int i = 0; i < positions[indexPosition][countPictures] / 2; i++){

            ImageView bottomImage = new ImageView(rootLayout.getContext());
            ImageView topImage = new ImageView(rootLayout.getContext());
            ImageView bottomImageCloned = new ImageView(rootLayout.getContext());
            ImageView topImageCloned = new ImageView(rootLayout.getContext());
            rootLayout.addView(bottomImage);
            rootLayout.addView(topImage);
            rootLayout.addView(bottomImageCloned);
            rootLayout.addView(topImageCloned);


            Random r = new Random();
            // Picks from every entry of Pics. The same picture can be drawn for more than one pair.
            int index = r.nextInt(PicCardsInfo.Pics.length);
            PicCard picCard = new PicCard(topImage,bottomImage, PicCardsInfo.Pics[index], PicCardsInfo.TopCard, PicCardsInfo.BottomCard);
            PicCard picCard1 = new PicCard(topImageCloned,bottomImageCloned, PicCardsInfo.Pics[index], PicCardsInfo.TopCard, PicCardsInfo.BottomCard);
            cards.add(picCard);
            cards.add(picCard1);

            picCard.setListener(this);
            picCard1.setListener(this);
        }
        // The shuffle must run before setPositionCards, because that method assigns each view id
        // from its list index after shuffling.
        Collections.shuffle(cards);
        setPositionCards();
    }

    /**
     * For level 0 (size 200, start 40, 100), the cards go to x = 40, 240, 440 and so on. Once x +
     * 200 exceeds xWidth, that card moves to x = 40 and y = 300. Top and bottom images share one
     * spot, so the flip shows one card.
     */
    private void setPositionCards(){
        int countX = 0;
        int countY = 0;
        for(int i = 0; i < positions[indexPosition][countPictures]; i++){
            DisplayConfiguration.setSizeViewScale(cards.get(i).getTopImage(), positions[indexPosition][size], positions[indexPosition][size]);
            DisplayConfiguration.setSizeViewScale(cards.get(i).getBottomImage(), positions[indexPosition][size], positions[indexPosition][size]);
            // onClick uses this id as the index into cards, which ties view ids to list order.
            cards.get(i).getTopImage().setId(i);

            int x;
            x = positions[indexPosition][positionX] + positions[indexPosition][size] * countX;
            if(positions[indexPosition][size] + x > DisplayConfiguration.xWidth ){
                x = positions[indexPosition][positionX];
                countY++;
                countX = 0;
            }

            DisplayConfiguration.setPositionScaleXNotY(cards.get(i).getTopImage(),  x,  positions[indexPosition][positionY] + positions[indexPosition][size] * countY);
            DisplayConfiguration.setPositionScaleXNotY(cards.get(i).getBottomImage(),  x,  positions[indexPosition][positionY] + positions[indexPosition][size] * countY);

            countX++;
        }
    }

    /**
     * Resets the attempt and flips back every face-up card that is not yet matched.
     */
    private void getbackCard(){
        countTouch = 0;
        touchCards[0] = -1;
        touchCards[1] = -1;
        for(PicCard card : cards){
            if(card.isPressed() && !card.isGuess())
                card.turnCardBack();
        }
    }

    @Override
    public void onClick(View v) {
        // The view id is taken as the card's list index.
        if (v.getId() >= 0 && v.getId() <= cards.size()){
            // Matched cards, face-up cards and any tap beyond the second are ignored. A third tap
            // cannot start while countTouch is still 2.
            if(countTouch <= 1 && !cards.get(v.getId()).isGuess() && !cards.get(v.getId()).isPressed()){
                touchCards[countTouch] = v.getId();
                countTouch++;
                cards.get(v.getId()).turnCard();
                if (countTouch == 2) {
                    checkIsEqualsCards();
                }
            }
        }
    }

    private void checkIsEqualsCards(){
        // Cards match when both indices are set, they are two different cards, and they share the
        // same picture resource.
        if(touchCards[0] != -1 && touchCards[0] != touchCards[1] && cards.get(touchCards[0]).getPic() ==  cards.get(touchCards[1]).getPic()){

            // Removing the listeners keeps matched cards from being tapped again.
            cards.get(touchCards[0]).setListener(null);
            cards.get(touchCards[0]).setGuess(true);
            cards.get(touchCards[1]).setListener(null);
            cards.get(touchCards[1]).setGuess(true);
            mediaControl.playSoundWithStopBefore(R.raw.welldone);
            checkIsDone();

            countTouch = 0;
            touchCards[0] = -1;
            touchCards[1] = -1;
        }else {
            // The mismatched pair is turned back only after the second card's opening flip
            // finishes, so the player sees it. Until then countTouch stays at 2, which blocks
            // further taps. The listener removes itself so it fires only once.
            final AnimatorSet anim = cards.get(touchCards[1]).getAnimOpenCard();
            if(anim.isRunning()) {
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getbackCard();
                        anim.removeListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }else {
                getbackCard();
            }
        }
    }

    /**
     * The dialog and the applause appear only when every card is matched.
     */
    private void checkIsDone(){
        boolean b = true;
        for(PicCard card : cards){
            if(!card.isGuess()){
                b = false;
            }
        }
        if(b) {
            dialogPopup.setVisibility(b);
            mediaControl.playSound(R.raw.aplause5);
        }
    }

    public void pause() {
        mediaControl.pause();
    }

    public void resume(){
        // Resuming restarts background music through MediaControl instead of calling its resume
        // method.
        mediaControl.startBacgroundMusic();
    }

    public void close() {
        mediaControl.close();
    }
}
