/*
 * Robolectric tests of the find-the-letter screen. Each test opens a new CharsGameActivity, reads
 * the asked letter from the title, and finds blocks by comparing each block's drawable with that
 * letter's CardsInfo.CardsPic. Time is advanced with idle by a clip plus 100 ms, so each sound
 * ends and the next step of the round runs.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.gameslogic.charsgame.CardsInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CharsGameTest extends AppTest {

    /**
     * The six letter blocks of a round, searched in this order by block().
     */
    static final int[] BLOCKS = {R.id.block_char_1, R.id.block_char_2, R.id.block_char_3,
            R.id.block_char_4, R.id.block_char_5, R.id.block_char_6};
    CharsGameActivity game;

    @Before
    public void open() {
        game = start(CharsGameActivity.class);
    }

    /**
     * The drawable resource an ImageView was created from, as Robolectric records it; GuessTest
     * uses it too.
     */
    static int picture(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The index in CardsInfo of the letter the title asks for. */
    int target() {
        String title = ((TextView) game.findViewById(R.id.text_find_chars)).getText().toString();
        // The prompt's form is checked before the cut at 13, the length of "Найди букву: ".
        assertTrue(title, title.startsWith("Найди букву: "));
        // A letter not in CardsTextName gives -1, and indexing CardsPic with it then throws.
        return Arrays.asList(CardsInfo.CardsTextName).indexOf(title.substring(13));
    }

    /**
     * First block whose picture equals the asked letter's card when right is true, or differs from
     * it when false; target() is read again for each block.
     */
    View block(boolean right) {
        for (int id : BLOCKS) {
            if ((picture(game.findViewById(id)) == CardsInfo.CardsPic[target()]) == right) {
                return game.findViewById(id);
            }
        }
        throw new AssertionError("no such block");
    }

    /** Job 9: six distinct letters, the prompt and the letter's sound, repeat and a new deal. */
    @Test
    public void roundAsksForOneOfSixDistinctLetters() {
        // Six distinct drawables in a set prove that no letter repeats in the round.
        Set<Integer> shown = new HashSet<>();
        for (int id : BLOCKS) {
            shown.add(picture(game.findViewById(id)));
        }
        assertEquals(6, shown.size());
        assertTrue(shown.contains(CardsInfo.CardsPic[target()]));
        // The prompt plays first, and the letter's own sound follows one clip later.
        assertEquals(R.raw.find_char, sound());
        idle(CLIP_MS + 100);
        assertEquals(CardsInfo.CardsSound[target()], sound());

        View repeat = game.findViewById(R.id.button_repeat_sound);
        // The repeat button shows the picture of the word for the asked letter.
        assertEquals((int) CardsInfo.CardsPicName[target()], picture(repeat));
        idle(CLIP_MS + 100);
        repeat.performClick();
        // Repeat plays the letter, then one clip later the word for it.
        assertEquals(CardsInfo.CardsSound[target()], sound());
        idle(CLIP_MS + 100);
        assertEquals(CardsInfo.CardsSoundName[target()], sound());

        // Tapping button_char_2 brings the prompt back.
        game.findViewById(R.id.button_char_2).performClick();
        assertEquals(R.raw.find_char, sound());
    }

    @Test
    public void rightBlockPraisesShowsTheLetterThenDealsAgain() {
        // Saved before the click, since the next round may ask for another letter.
        int letter = target();
        View picture = game.findViewById(R.id.button_char_1);
        block(true).performClick();
        assertEquals(R.raw.great_01, sound());
        // performClick returns false, so no click listener is set while the praise plays.
        assertFalse(block(true).performClick());
        idle(CLIP_MS + 100);
        // After the praise the letter sounds, and button_char_1 shows its card with an animation
        // running.
        assertEquals(CardsInfo.CardsSound[letter], sound());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals((int) CardsInfo.CardsPic[letter], picture(picture));
        assertNotNull(picture.getAnimation());
        idle(CLIP_MS + 100);
        // One more clip later the card is gone and the next prompt plays.
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(R.raw.find_char, sound());
    }

    @Test
    public void wrongBlockAsksOnceMoreThenTapsWorkAgain() {
        block(false).performClick();
        assertEquals(R.raw.one_more_03, sound());
        // Taps are ignored during the one-more clip as well.
        assertFalse(block(true).performClick());
        idle(CLIP_MS + 100);
        // Once that clip ends, taps work again and the right block is praised.
        assertTrue(block(true).performClick());
        assertEquals(R.raw.great_01, sound());
    }

    @Test
    public void answerPausedWithTheScreenGoesOnWhenItResumes() {
        // The screen pauses 100 ms into the clip; after resume the one-more clip is still the
        // sound, and taps work only after a further clip.
        block(false).performClick();
        idle(100);
        screen.pause();
        idle(CLIP_MS);
        screen.resume();
        assertEquals(R.raw.one_more_03, sound());
        idle(CLIP_MS);
        assertTrue(block(true).performClick());
    }
}
