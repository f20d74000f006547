/*
 * Robolectric tests of the two-picture guess screen. A round opens with the target's sound, so
 * findTarget matches the playing sound against the guess package's CardsInfo.CardsSound, and the
 * right picture is the one whose drawable equals the target's card. findTarget has to run again
 * after each new round.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvovex.gameslogic.guess.CardsInfo;

import org.junit.Before;
import org.junit.Test;

public class GuessTest extends AppTest {

    GuessActivity game;
    int target;

    @Before
    public void open() {
        game = start(GuessActivity.class);
        findTarget();
    }

    /** A round opens with the target's sound: that tells which card is the target. */
    void findTarget() {
        // Stays -1 when no card's sound is playing, which the tests assert against.
        target = -1;
        for (int i = 0; i < CardsInfo.CardsSound.length; i++) {
            if (CardsInfo.CardsSound[i] == sound()) {
                target = i;
            }
        }
    }

    View picture(boolean right) {
        View first = game.findViewById(R.id.button_guess_pic1);
        // Only the first picture is checked; the second is taken as its opposite.
        boolean firstIsRight = CharsGameTest.picture(first) == CardsInfo.CardsPic[target];
        return firstIsRight == right ? first : game.findViewById(R.id.button_guess_pic2);
    }

    /** Job 10: two pictures, the target's sound; the right one is praised, named and shown. */
    @Test
    public void rightPicturePraisesNamesAndShowsItThenDealsAgain() {
        assertTrue(target >= 0);
        // The two pictures differ, so just one of them is the target.
        assertNotEquals(CharsGameTest.picture(picture(true)), CharsGameTest.picture(picture(false)));
        View center = game.findViewById(R.id.imgCenterGuess);
        // The right picture is praised, then one clip later its name sounds and it shows in the
        // centre.
        picture(true).performClick();
        assertEquals(R.raw.welldone, sound());
        idle(CLIP_MS + 100);
        assertEquals(CardsInfo.CardsSoundName[target], sound());
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals((int) CardsInfo.CardsPic[target], CharsGameTest.picture(center));
        idle(CLIP_MS + 100);
        // One more clip later the centre view is gone and a new round has begun.
        assertEquals(View.GONE, center.getVisibility());
        // A new round plays a new sound, so the target is found again.
        findTarget();
        assertTrue(target >= 0);

        // The question button replays the target's name; next deals another round; home finishes
        // the screen.
        game.findViewById(R.id.button_guess_question).performClick();
        assertEquals(CardsInfo.CardsSoundName[target], sound());
        game.findViewById(R.id.button_guess_next).performClick();
        findTarget();
        assertTrue(target >= 0);
        game.findViewById(R.id.button_guess_home).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongPictureSaysNoRepeatsTheSoundThenTapsWork() {
        picture(false).performClick();
        // Taps are ignored while the no clip plays.
        assertEquals(R.raw.isntdone, sound());
        assertFalse(picture(true).performClick());
        idle(CLIP_MS + 100);
        // After it, the target's sound is repeated and taps work again.
        assertEquals(CardsInfo.CardsSound[target], sound());
        assertTrue(picture(true).performClick());
        assertEquals(R.raw.welldone, sound());
    }

    @Test
    public void answerPausedWithTheScreenGoesOnWhenItResumes() {
        // Pausing 100 ms into the no clip holds it: after resume it still plays, and the target's
        // sound follows one clip later.
        picture(false).performClick();
        idle(100);
        screen.pause();
        idle(CLIP_MS);
        screen.resume();
        assertEquals(R.raw.isntdone, sound());
        idle(CLIP_MS);
        assertEquals(CardsInfo.CardsSound[target], sound());
        assertTrue(picture(true).performClick());
    }
}
