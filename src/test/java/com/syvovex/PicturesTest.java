/*
 * Tests the card-matching screen. Its cards and dialog popup sit in the activity's gamePictures
 * object and are read by field name on each call, so a test always sees the current level's cards.
 * matchAll clicks cards in pairs with equal pictures. The popup's next, back and refresh buttons
 * then change the level's card count.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvovex.framework.DialogPopup;
import com.syvovex.gameslogic.pictures.PicCard;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PicturesTest extends AppTest {

    PicturesActivity game;

    @Before
    public void open() {
        game = start(PicturesActivity.class);
    }

    @SuppressWarnings("unchecked")
    List<PicCard> cards() {
        // Reads the cards list afresh on every call, so after a level change it returns the cards
        // then in play.
        return (List<PicCard>) field(field(game, "gamePictures"), "cards");
    }

    DialogPopup popup() {
        return (DialogPopup) field(field(game, "gamePictures"), "dialogPopup");
    }

    /** Turns every card, pair by pair, as a player who knows them would. */
    void matchAll() {
        // Works on a copy, so the game's list is untouched. Removing the partner inside the
        // for-each is followed at once by break, so the iterator is not used after the change. A
        // card with no partner is dropped, and idle(400) lets each matched pair settle before the
        // next.
        List<PicCard> left = new ArrayList<>(cards());
        while (!left.isEmpty()) {
            PicCard first = left.remove(0);
            for (PicCard second : left) {
                if (second.getPic() == first.getPic()) {
                    left.remove(second);
                    first.getTopImage().performClick();
                    second.getTopImage().performClick();
                    assertTrue(first.isGuess() && second.isGuess());
                    idle(400);
                    break;
                }
            }
        }
    }

    /** Job 11: 4 cards; pairs stay open; all matched shows the popup; next, back and refresh. */
    @Test
    public void matchingEveryPairShowsPopupAndLevelsChange() {
        View field = game.findViewById(R.id.root_field_pictures);
        assertEquals(4, cards().size());
        assertEquals(field, cards().get(0).getTopImage().getParent());
        assertEquals(View.GONE, popup().getButtonNext().getVisibility());
        matchAll();
        assertEquals(View.VISIBLE, popup().getButtonNext().getVisibility());
        assertEquals(R.raw.aplause5, sound());

        // performClick fires even while next is GONE, so the loop walks the levels from 4 through
        // 6, 8, 12, 16 and 20 and back to 4 without solving each one; every new level hides next
        // again.
        int[] levels = {6, 8, 12, 16, 20, 4};
        for (int count : levels) {
            popup().getButtonNext().performClick();
            assertEquals(count, cards().size());
            assertEquals(View.GONE, popup().getButtonNext().getVisibility());
        }
        // Back from the 4-card level stays at 4, and next then back goes from 6 to 4.
        popup().getButtonBack().performClick();
        assertEquals(4, cards().size());
        popup().getButtonNext().performClick();
        popup().getButtonBack().performClick();
        assertEquals(4, cards().size());
        // Refresh keeps four cards, but the earlier card views are no longer children of the
        // field.
        List<PicCard> before = new ArrayList<>(cards());
        popup().getButtonRefresh().performClick();
        assertEquals(4, cards().size());
        assertFalse(before.get(0).getTopImage().getParent() == field);

        game.findViewById(R.id.button_pictures_home).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void twoDifferentCardsTurnBackAfterTheFlip() {
        // Starts the screen again while cards 1 and 2 both match card 0, so that one of them has a
        // different picture.
        while (cards().get(0).getPic() == cards().get(1).getPic()
                && cards().get(0).getPic() == cards().get(2).getPic()) {
            open();
        }
        PicCard first = cards().get(0);
        // Takes card 2 when card 1 is card 0's pair, else card 1. After 700 ms both cards are
        // unpressed and not guessed, and the first can be turned again.
        PicCard second = cards().get(first.getPic() == cards().get(1).getPic() ? 2 : 1);
        first.getTopImage().performClick();
        assertTrue(first.isPressed());
        second.getTopImage().performClick();
        assertTrue(second.isPressed());
        idle(700);
        assertFalse(first.isPressed() || second.isPressed());
        assertFalse(first.isGuess() || second.isGuess());
        first.getTopImage().performClick();
        assertTrue(first.isPressed());
    }
}
