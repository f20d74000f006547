/*
 * Checks shared helpers without starting a game screen: display metrics and clamped moves, word
 * slot positions, letter indexes, the snap border, the puzzle deal and the sound pool. Some
 * helpers keep static fields, such as DisplayConfiguration.width, height and
 * borderForCheckPosition, which a test sets and then reads.
 */
package com.syvovex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.SoundControl;
import com.syvovex.gameslogic.puzzle.PuzzleCard;
import com.syvovex.gameslogic.puzzle.PuzzleCards;
import com.syvovex.gameslogic.words.Letters;
import com.syvovex.gameslogic.words.MovePiece;
import com.syvovex.gameslogic.words.PazzleFild;
import com.syvovex.gameslogic.words.Piece;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

public class RulesTest extends AppTest {

    /** Landscape metrics are read as portrait; a dragged view stays inside the screen. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void screenIsReadAsPortraitAndMovesStayOnIt() {
        // An 800 by 480 landscape mdpi screen yields width 480 and height 800, with the smaller
        // side as width.
        DisplayConfiguration.setDisplayMetrics(RuntimeEnvironment.getApplication());
        assertEquals(480, DisplayConfiguration.width);
        assertEquals(800, DisplayConfiguration.height);

        RelativeLayout field = new RelativeLayout(RuntimeEnvironment.getApplication());
        ImageView view = new ImageView(field.getContext());
        field.addView(view);
        // The layout gives the view its 100 by 100 size, which the clamping uses.
        view.layout(0, 0, 100, 100);
        // With grab offset (10, 10), x = 470 - 10 = 460 is cut to 480 - 100 = 380, and y = -40 -
        // 10 = -50 is raised to 0.
        DisplayConfiguration.move(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 470, -40, 0), 10, 10, false);
        assertArrayEquals(new int[]{380, 0}, PazzleTest.place(view));
        // With the last argument true, x = 200 - 10 = 190 is kept and y = 790 - 10 = 780 is cut to
        // 800 - 65 - 100 = 635.
        DisplayConfiguration.move(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 790, 0), 10, 10, true);
        assertArrayEquals(new int[]{190, 800 - 65 - 100}, PazzleTest.place(view));
    }

    /** Slots of each word length stay in the row; a letter snaps only within the border. */
    @Test
    public void wordSlotsAndSnapBorder() {
        for (int length = 3; length <= 7; length++) {
            int[] slots = PazzleFild.getPositions("абвгдеж".substring(0, length));
            assertEquals(length, slots.length);
            // The row is centred when the gap left of the first slot equals the gap right of the
            // last one, taking a slot as 67 px wide: slots[0] = 480 - (slots[last] + 67), within 2
            // px.
            assertEquals(480, slots[0] + slots[length - 1] + 67, 2);
        }
        // Lookups work for a capital letter too, and the sound table has one entry per alphabet
        // letter.
        assertEquals(0, Letters.getLetterIndex("а"));
        assertEquals(6, Letters.getLetterIndex("Ё"));
        assertEquals(32, Letters.getLetterIndex("я"));
        assertEquals(Letters.Alphabet.length(), Letters.LettersSound.length);

        // The border is a static field, so the value 20 stays set after this test.
        DisplayConfiguration.borderForCheckPosition = 20;
        Piece slot = new Piece(new ImageView(RuntimeEnvironment.getApplication()), 100, 200, 0, 0);
        // Action 2 is ACTION_MOVE. With offset (10, 10), (130, 210) gives (120, 200), which is 20
        // px from the slot at (100, 200) and not within the border, so the slot stays not done.
        assertFalse(MovePiece.checkPosition(slot, MotionEvent.obtain(0, 0, 2, 130, 210, 0), 10, 10));
        assertFalse(slot.isDone());
        // (129, 229) gives (119, 219), 19 px off on each axis, so the letter snaps and the slot is
        // marked done.
        assertTrue(MovePiece.checkPosition(slot, MotionEvent.obtain(0, 0, 2, 129, 229, 0), 10, 10));
        assertTrue(slot.isDone());
    }

    /** Each deal holds three pairs: bases first, then the same pairs' pieces. */
    @Test
    public void puzzleDealsThreeBasesAndTheirPieces() {
        ImageView[] views = new ImageView[6];
        for (int i = 0; i < 6; i++) {
            views[i] = new ImageView(RuntimeEnvironment.getApplication());
        }
        Set<Set<Integer>> deals = new HashSet<>();
        for (int round = 0; round < 20; round++) {
            // Each deal keeps the given views in order and uses three distinct pairs for the bases
            // and the same three for the pieces; over 20 deals, more than one set of pairs must
            // appear.
            PuzzleCard[] cards = PuzzleCards.getCards(views);
            Set<Integer> bases = new HashSet<>();
            Set<Integer> pieces = new HashSet<>();
            for (int i = 0; i < 6; i++) {
                assertEquals(views[i], cards[i].getView());
                (i < 3 ? bases : pieces).add(cards[i].getPair());
            }
            assertEquals(3, bases.size());
            assertEquals(bases, pieces);
            deals.add(bases);
        }
        assertTrue(deals.size() > 1);
    }

    /** A sound id of 0 plays nothing; after onDestroy the pool is made again. */
    @Test
    public void soundPoolSkipsEmptyIdsAndComesBackAfterDestroy() {
        // playSound(0) returns -1. After onDestroy a play still returns -1, yet mSoundPool is set
        // and loadSound gives a positive id, so the pool can be used again.
        SoundControl sounds = new SoundControl(RuntimeEnvironment.getApplication(), 2);
        assertEquals(-1, sounds.playSound(0));
        sounds.onDestroy();
        assertEquals(-1, sounds.playSound(1));
        assertTrue(field(sounds, "mSoundPool") != null);
        assertTrue(sounds.loadSound(R.raw.isplace) > 0);
    }
}
