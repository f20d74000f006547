/*
 * Drives the drag-and-drop animal puzzle, whose touch events arrive in down, move, up order.
 * onTouchDown picks the piece to drag and saves its grab offset and starting margins, eventMove
 * drags it, and eventUP either snaps it onto the base with the same pair number or puts the saved
 * margins back. countPlaced counts snapped pieces, and reaching half the cards array shows the win
 * views with applause. setPuzzleCards clears the drag and the count for a new set of cards.
 */
package com.syvovex.gameslogic.puzzle;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvovex.R;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Animal puzzle: each piece is dragged onto its own base, where it stays. When every piece is
 * placed, the win views show and applause plays.
 */
public class PuzzleGame {

    private Activity activity;
    private RelativeLayout rootLayout;
    private MediaControl mediaControl;
    private PuzzleCard[] cards;
    /**
     * The piece being dragged between a down and an up event; null when the last down touched a
     * base, a placed piece or another view, and then move and up do nothing.
     */
    private PuzzleCard movingCard;
    /**
     * Touch point inside the piece at pick-up, passed to DisplayConfiguration.move with every move
     * event.
     */
    private int offsetX, offsetY;
    /**
     * Left, top, right and bottom margins of the piece at pick-up, put back when it is dropped
     * away from its base.
     */
    private int[] startMargins;
    /**
     * Pieces snapped so far; compared with half the card count, since cards holds one base for
     * each piece.
     */
    private int countPlaced;

    public PuzzleGame(Activity activity, RelativeLayout rootLayout, MediaControl mediaControl, PuzzleCard[] cards) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.mediaControl = mediaControl;
        // Uses the same reset as a later set of cards, so no drag or count is left over.
        setPuzzleCards(cards);
    }

    /**
     * Only the drag and the count are cleared; each card keeps its own placed flag, so the cards
     * passed in must not be placed yet, as PuzzleCards.getCards makes them.
     */
    public void setPuzzleCards(PuzzleCard[] cards) {
        this.cards = cards;
        movingCard = null;
        countPlaced = 0;
    }

    /**
     * Shows and animates the given views with scale_abc; the game state is not touched.
     */
    public void startGameWithAnimation(ImageView[] views) {
        for (ImageView view : views) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_abc));
        }
    }

    /**
     * Picks up a piece that is not placed yet, keeping the grab point and where it came from.
     * Bases and placed pieces do not move.
     */
    public void onTouchDown(View v, MotionEvent event) {
        // Cleared first, so a touch on something that cannot move leaves no piece from an earlier
        // drag.
        movingCard = null;
        for (PuzzleCard card : cards) {
            // Matched by view identity; bases and pieces already snapped are skipped, so they stay
            // where they are.
            if (card.getView() == v && !card.isBase() && !card.isPlaced()) {
                movingCard = card;
                offsetX = (int) event.getX();
                offsetY = (int) event.getY();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                startMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
                v.bringToFront();
            }
        }
    }

    public void eventMove(View v, MotionEvent event) {
        if (movingCard != null) {
            // Moves the picked-up piece rather than v, using the grab offset saved at touch down.
            DisplayConfiguration.move(movingCard.getView(), event, offsetX, offsetY, true);
        }
    }

    /**
     * Released over its own base, the piece snaps onto it; released anywhere else, it goes back.
     */
    public void eventUP(View v, MotionEvent event) {
        if (movingCard == null) {
            return;
        }
        // The base sharing the piece's pair number; its margins and size give the drop rectangle.
        ViewGroup.MarginLayoutParams base = null;
        for (PuzzleCard card : cards) {
            if (card.isBase() && card.getPair() == movingCard.getPair()) {
                base = (ViewGroup.MarginLayoutParams) card.getView().getLayoutParams();
            }
        }
        // Edges count as inside: a base with leftMargin 100 and width 200 accepts release x from
        // 100 to 300.
        if (event.getX() >= base.leftMargin && event.getX() <= base.leftMargin + base.width
                && event.getY() >= base.topMargin && event.getY() <= base.topMargin + base.height) {
            // Takes all four of the base's margins, so the piece lies exactly over it.
            DisplayConfiguration.setPosition(movingCard.getView(), base.leftMargin, base.topMargin,
                    base.rightMargin, base.bottomMargin);
            movingCard.setPlaced(true);
            // The place sound plays for every snap; applause joins the same list only on the last
            // one.
            ArrayList<Integer> sounds = new ArrayList<>(Arrays.asList(R.raw.isplace));
            // Pre-increment counts this piece first: with six cards, the third snap makes
            // countPlaced 3 and shows the win views.
            if (++countPlaced == cards.length / 2) {
                showWinView(R.id.nextgame, R.anim.flying_up_down);
                showWinView(R.id.flags, R.anim.scale_letter);
                showWinView(R.id.sun, R.anim.scale_abc);
                sounds.add(R.raw.aplause5);
            }
            mediaControl.playSoundsList(sounds);
        } else {
            // Dropped elsewhere, the piece goes back to its saved margins and stays unplaced.
            DisplayConfiguration.setPosition(movingCard.getView(), startMargins[0], startMargins[1],
                    startMargins[2], startMargins[3]);
        }
        // Ends the drag, so move events do nothing until the next touch down.
        movingCard = null;
    }

    private void showWinView(int id, int anim) {
        View view = rootLayout.findViewById(id);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
    }

    /**
     * Pauses only the sound; the cards and any drag are kept.
     */
    public void pause() {
        mediaControl.pause();
    }

    public void destroy() {
        mediaControl.close();
    }
}
