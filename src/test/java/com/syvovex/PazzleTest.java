/*
 * Drives the word-puzzle screen through Robolectric: it starts on word index 0 before each test
 * and is fed synthetic touch events. A drag presses a letter's image, then moves over the window's
 * decor view with no release, so these tests count on the letter snapping during the move.
 * Positions are read back from layout margins and compared with the slots' coordinates. freeSlot
 * hands out target slots in order, so repeated letters fill separate slots. The tests follow one
 * word from its first letter to the intent for the next word, plus a wrong drop, the cell grid of
 * a deal and the wrap after the last word.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvovex.framework.Balloons;
import com.syvovex.gameslogic.words.DrawableAplication;
import com.syvovex.gameslogic.words.PazzleWords;
import com.syvovex.gameslogic.words.Piece;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PazzleTest extends AppTest {

    PazzleActivity game;

    @Before
    public void open() {
        game = start(PazzleActivity.class, new Intent().putExtra("wordIndex", 0));
    }

    /**
     * Down time and event time are both the current uptime, and meta state is 0. The event goes
     * straight to the view's dispatchTouchEvent, so x and y are in that view's own coordinates.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Picks the letter up 10 px inside it and drags it to (x, y) of the field. */
    void drag(Piece letter, int x, int y) {
        // The grab point is 10 px inside the letter and the move adds the same 10 px, so the first
        // test can check that the letter's margins then equal (x, y); no ACTION_UP follows.
        touch(letter.getImage(), MotionEvent.ACTION_DOWN, 10, 10);
        touch(game.getWindow().getDecorView(), MotionEvent.ACTION_MOVE, x + 10, y + 10);
    }

    /**
     * Returns {leftMargin, topMargin}; the cast throws ClassCastException for a view whose layout
     * params are not margin params.
     */
    static int[] place(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin};
    }

    /**
     * Returns the first slot with the same letter that is not yet done. Once a drag marks a slot
     * done, the next call for a repeated letter gets the following one. When every matching slot
     * is done, the AssertionError fails the test.
     */
    Piece freeSlot(int letter) {
        for (Piece slot : game.transparentWord) {
            if (slot.getLetter() == letter && !slot.isDone()) {
                return slot;
            }
        }
        throw new AssertionError("no free slot");
    }

    /** Job 12: the word's picture, sound, letters and slots; all placed ends in balloons. */
    @Test
    public void placingEveryLetterEndsInBalloonsApplauseAndNext() throws IOException {
        // Word index 0 shows the drawable made from pic1 and plays word1; the word has five
        // letters and five slots, and each has a background.
        assertEquals(R.drawable.pic1,
                shadowOf(((ImageView) game.findViewById(R.id.pazzleImage)).getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.word1, sound());
        assertEquals(5, game.word.length);
        assertEquals(5, game.transparentWord.length);
        assertNotNull(game.word[0].getImage().getBackground());
        assertNotNull(game.transparentWord[0].getImage().getBackground());

        ViewGroup field = game.findViewById(R.id.pazzleRelative);
        // The balloon views are read from the activity's ballonsView field. Both they and the 17
        // views Balloons.getImageViews makes for "balls" must be non-null before play starts.
        ImageView[] balloons = (ImageView[]) field(game, "ballonsView");
        assertFalse(Arrays.asList(balloons).contains(null));
        assertFalse(Arrays.asList(Balloons.getImageViews(game, "balls", 17)).contains(null));
        for (Piece letter : game.word) {
            // Each letter goes to a free slot with its letter; the slot must then report done, and
            // the letter's margins must equal the slot's coordinates.
            Piece slot = freeSlot(letter.getLetter());
            drag(letter, slot.getPositionX(), slot.getPositionY());
            assertTrue(slot.isDone());
            assertTrue(Arrays.equals(new int[]{slot.getPositionX(), slot.getPositionY()},
                    place(letter.getImage())));
        }
        // After the last letter the snap sound and the applause have both played, and the balloons
        // sit in the field; clicking one sets it GONE and plays the balloon sound.
        assertTrue(pool(game).wasResourcePlayed(R.raw.isplace));
        assertTrue(pool(game).wasResourcePlayed(R.raw.aplauz));
        assertEquals(field, balloons[0].getParent());
        balloons[0].performClick();
        assertEquals(View.GONE, balloons[0].getVisibility());
        assertTrue(pool(game).wasResourcePlayed(R.raw.baloon));

        // The next button stays GONE until 4600 ms of looper time have passed after the word is
        // complete.
        View next = game.findViewById(R.id.button_pazzle_next);
        assertEquals(View.GONE, next.getVisibility());
        idle(4600);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Touching the word picture plays word1 again, taking its playback count from 1 to 2.
        assertEquals(1, pool(game).getResourcePlaybacks(R.raw.word1).size());
        touch(game.findViewById(R.id.pazzleImage), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(2, pool(game).getResourcePlaybacks(R.raw.word1).size());

        // Clicking next starts PazzleActivity with word index 0 + 1 = 1 and finishes this
        // activity.
        next.performClick();
        Intent following = shadowOf(game).getNextStartedActivity();
        assertEquals(PazzleActivity.class.getName(), following.getComponent().getClassName());
        assertEquals(1, following.getIntExtra("wordIndex", -1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void letterDroppedOnAnotherLettersSlotDoesNotSnap() {
        // The first letter is dragged onto the first free slot for the second letter; that slot
        // must stay not done, and no snap sound may play.
        Piece letter = game.word[0];
        Piece other = freeSlot(game.word[1].getLetter());
        drag(letter, other.getPositionX(), other.getPositionY());
        assertFalse(other.isDone());
        assertFalse(pool(game).wasResourcePlayed(R.raw.isplace));
        // The release at (0, 0) ends the touch before home is clicked, and home must finish the
        // activity.
        touch(game.getWindow().getDecorView(), MotionEvent.ACTION_UP, 0, 0);
        game.findViewById(R.id.homePazzle).performClick();
        assertTrue(game.isFinishing());
    }

    /** Each deal puts the letters on different cells, and every cell of the grid is used. */
    @Test
    public void lettersTakeDifferentCellsOfTheWholeGrid() {
        // Thirty deals of the seven-letter word each put seven letters on seven distinct (x, y)
        // cells. Together the deals must use exactly 12 cells, so placement changes from deal to
        // deal across the whole grid.
        DrawableAplication deal = new DrawableAplication(game);
        Set<List<Integer>> used = new HashSet<>();
        for (int round = 0; round < 30; round++) {
            Set<List<Integer>> cells = new HashSet<>();
            for (Piece letter : deal.createWordToPieces("pazzle/letters", "абвгдеж")) {
                cells.add(Arrays.asList(letter.getPositionX(), letter.getPositionY()));
            }
            assertEquals(7, cells.size());
            used.addAll(cells);
        }
        assertEquals(12, used.size());
    }

    @Test
    public void nextAfterTheLastWordWrapsToTheFirst() {
        // Starting again at the last index of PazzleWords.words replaces the activity from open.
        // Its letter count equals that word's length, and next wraps the index to 0.
        int last = PazzleWords.words.length - 1;
        game = start(PazzleActivity.class, new Intent().putExtra("wordIndex", last));
        assertEquals(PazzleWords.words[last].length(), game.word.length);
        game.findViewById(R.id.button_pazzle_next).performClick();
        assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra("wordIndex", -1));
    }
}
