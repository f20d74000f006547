/*
 * Tests the picture-pairs puzzle. Each deal holds six cards: the first three are bases that stay
 * put, the last three are pieces, and a pair index links each piece to its base. A drag presses
 * the card's view at (10, 10), then moves and releases on the root layout. A piece released over
 * its own base snaps onto it, and any other drop sends it back. The third snapped piece shows the
 * win views, and nextgame hides them and deals a new card array.
 */
package com.syvovex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.syvovex.gameslogic.puzzle.PuzzleCard;
import com.syvovex.gameslogic.puzzle.PuzzleCards;

import org.junit.Before;
import org.junit.Test;

public class PuzzleTest extends AppTest {

    /**
     * Views that the win shows and nextgame hides again.
     */
    static final int[] WIN = {R.id.nextgame, R.id.flags, R.id.sun};
    PuzzleActivity game;

    @Before
    public void open() {
        game = start(PuzzleActivity.class);
    }

    /**
     * Returns the base among the first three cards that has the piece's pair index, and fails if
     * none has it.
     */
    PuzzleCard base(PuzzleCard piece) {
        for (int i = 0; i < 3; i++) {
            if (game.pazzleCard[i].getPair() == piece.getPair()) {
                return game.pazzleCard[i];
            }
        }
        throw new AssertionError("no base");
    }

    /** Takes the card 10 px inside and lets it go over (x, y) of the field. */
    void drag(PuzzleCard card, int x, int y) {
        // The move stops 5 px short on both axes and the release lands on (x, y), so the game sees
        // a move before the up.
        PazzleTest.touch(card.getView(), MotionEvent.ACTION_DOWN, 10, 10);
        PazzleTest.touch(game.rootLayout, MotionEvent.ACTION_MOVE, x - 5, y - 5);
        PazzleTest.touch(game.rootLayout, MotionEvent.ACTION_UP, x, y);
    }

    void dragOnto(PuzzleCard card, PuzzleCard target) {
        // Aims 20 px right of and below the target's top-left margins, so the release falls over
        // the target's view.
        int[] at = PazzleTest.place(target.getView());
        drag(card, at[0] + 20, at[1] + 20);
    }

    /** Job 13: six cards; each piece dropped on its base stays; the third placement wins. */
    @Test
    public void placingEveryPieceOnItsBaseWinsAndNextDealsAgain() {
        // Each card wraps the view at the same index in pazzles; its image is Pairs[pair][0] for a
        // base and Pairs[pair][1] for a piece.
        for (int i = 0; i < 6; i++) {
            PuzzleCard card = game.pazzleCard[i];
            assertEquals(game.pazzles[i], card.getView());
            assertEquals(View.VISIBLE, card.getView().getVisibility());
            assertEquals(i < 3, card.isBase());
            assertEquals(PuzzleCards.Pairs[card.getPair()][i < 3 ? 0 : 1], card.getImgResours());
        }
        for (int i = 3; i < 6; i++) {
            PuzzleCard piece = game.pazzleCard[i];
            // A placed piece takes its base's margins and plays the snap sound; the sun shows only
            // after the third piece, at i = 5.
            dragOnto(piece, base(piece));
            assertTrue(piece.isPlaced());
            assertArrayEquals(PazzleTest.place(base(piece).getView()), PazzleTest.place(piece.getView()));
            assertEquals(R.raw.isplace, sound());
            assertEquals(i == 5 ? View.VISIBLE : View.GONE, game.findViewById(R.id.sun).getVisibility());
        }
        for (int id : WIN) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }
        // Waiting one clip length plus 100 ms lets the applause follow the snap sound.
        idle(CLIP_MS + 100);
        assertEquals(R.raw.aplause5, sound());

        // The old array is kept to show that nextgame deals a new one, on which a piece can again
        // be placed.
        PuzzleCard[] before = game.pazzleCard;
        game.findViewById(R.id.nextgame).performClick();
        for (int id : WIN) {
            assertEquals(View.GONE, game.findViewById(id).getVisibility());
        }
        assertNotSame(before, game.pazzleCard);
        PuzzleCard piece = game.pazzleCard[3];
        dragOnto(piece, base(piece));
        assertTrue(piece.isPlaced());
        game.findViewById(R.id.home_pazzle).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pieceDroppedElsewhereGoesBackAndBasesDoNotMove() {
        PuzzleCard piece = game.pazzleCard[3];
        int[] start = PazzleTest.place(piece.getView());
        // Picks base 0 unless it is the piece's own base, in which case it picks base 1.
        PuzzleCard wrongBase = game.pazzleCard[base(piece) == game.pazzleCard[0] ? 1 : 0];
        dragOnto(piece, wrongBase);
        assertFalse(piece.isPlaced());
        assertArrayEquals(start, PazzleTest.place(piece.getView()));
        PazzleTest.touch(piece.getView(), MotionEvent.ACTION_DOWN, 10, 10);
        // Grabbed at (10, 10), the move to (170, 60) puts the top-left at (160, 50). Released away
        // from its base, the piece returns to where it started.
        PazzleTest.touch(game.rootLayout, MotionEvent.ACTION_MOVE, 170, 60);
        assertArrayEquals(new int[]{160, 50}, PazzleTest.place(piece.getView()));
        PazzleTest.touch(game.rootLayout, MotionEvent.ACTION_UP, 170, 60);
        assertArrayEquals(start, PazzleTest.place(piece.getView()));

        int[] baseAt = PazzleTest.place(wrongBase.getView());
        // Dragging a base leaves its margins unchanged, and nextgame stays hidden.
        drag(wrongBase, 150, 150);
        assertArrayEquals(baseAt, PazzleTest.place(wrongBase.getView()));
        assertEquals(View.GONE, game.findViewById(R.id.nextgame).getVisibility());
    }
}
