/*
 * One flippable card in the memory game, made of two image views placed at the same spot. The top
 * view shows the question-mark back and receives clicks. The bottom view shows the picture over a
 * background. turnCard and turnCardBack play the flip-out and flip-in animators on opposite views.
 * isPressed tracks whether the card is face up, and isGuess whether it has been matched.
 */
package com.syvovex.gameslogic.pictures;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

import com.syvovex.R;

public class PicCard {
    private ImageView topImage;
    private ImageView bottomImage;
    private boolean isGuess;
    private int pic;
    private int topPic;
    private int bottomPic;
    private boolean isPressed = false;
    private AnimatorSet animOpenCard;
    private AnimatorSet animCloseCard;


    public PicCard(ImageView topImage, ImageView bottomImage, int pic, int topPic, int bottomPic) {
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.pic = pic;
        this.topPic = topPic;
        this.bottomPic = bottomPic;

        setResources();
        loadAnimations();
    }

    /**
     * The picture is drawn over the bottom background, so the face shows both layers.
     */
    private void setResources(){
        topImage.setImageResource(topPic);
        bottomImage.setBackgroundResource(bottomPic);
        bottomImage.setImageResource(pic);
    }

    public void setTopImage(ImageView topImage) {
        this.topImage = topImage;
    }

    public void setBottomImage(ImageView bottomImage) {
        this.bottomImage = bottomImage;
    }

    public ImageView getBottomImage() {
        return bottomImage;
    }

    public ImageView getTopImage() {
        return topImage;
    }

    public int getBottomPic() {
        return bottomPic;
    }

    public int getTopPic() {
        return topPic;
    }

    public int getPic() {
        return pic;
    }

    public boolean isGuess() {
        return isGuess;
    }

    public void setGuess(boolean guess) {
        isGuess = guess;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    /**
     * Reloaded before every flip so that each turn gets fresh AnimatorSet instances with new
     * targets. getAnimOpenCard therefore returns the set from the most recent flip.
     */
    private void loadAnimations() {
        animOpenCard = (AnimatorSet) AnimatorInflater.loadAnimator(topImage.getContext(), R.animator.card_flip_left_out);
        animCloseCard = (AnimatorSet) AnimatorInflater.loadAnimator(topImage.getContext(), R.animator.card_flip_left_in);
    }

    /**
     * Only the top view gets the listener, which matches GamePictures reading the top view's id.
     */
    public void setListener(View.OnClickListener listener){
        topImage.setOnClickListener(listener);
    }

    /**
     * A card that is already face up is not animated again.
     */
    public void turnCard(){
        if(!isPressed){
            loadAnimations();
            animOpenCard.setTarget(topImage);
            animCloseCard.setTarget(bottomImage);
            animOpenCard.start();
            animCloseCard.start();

            isPressed = true;
        }
    }

    /**
     * Targets are the reverse of turnCard, so the face flips out and the back flips in. There is
     * no isPressed check, so callers decide when to turn a card back.
     */
    public void turnCardBack(){
        loadAnimations();

        animOpenCard.setTarget(bottomImage);
        animCloseCard.setTarget(topImage);
        animOpenCard.start();
        animCloseCard.start();

        isPressed = false;
    }

    public AnimatorSet getAnimOpenCard() {
        return animOpenCard;
    }
}
