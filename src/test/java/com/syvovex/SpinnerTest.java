/*
 * Tests the spinner screen. A swipe on the field is a down and an up with no move, and its
 * direction sets the sign of the degrees field and starts the spin animation and its sound. While
 * the spin runs, updateSpeed is queued on speedPost and the speed readout falls, reading 0 before
 * and after a spin. Other tests cover leaving mid-spin, random backgrounds from an asset folder
 * and the spinner choice views.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.gameslogic.words.AssetsFileLoader;
import com.syvovex.gameslogic.words.BackgroundDrawable;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SpinnerTest extends AppTest {

    SpinnerActivity game;
    View field;

    @Before
    public void open() {
        game = start(SpinnerActivity.class);
        field = game.findViewById(R.id.spinner_relative_layout);
    }

    /**
     * Both events are sent at y = 300 on the field; only the horizontal change from fromX to toX
     * varies.
     */
    void swipe(float fromX, float toX) {
        PazzleTest.touch(field, MotionEvent.ACTION_DOWN, fromX, 300);
        PazzleTest.touch(field, MotionEvent.ACTION_UP, toX, 300);
    }

    /**
     * Reads the readout as an integer; parseInt throws if the text is not a whole number.
     */
    int speed() {
        return Integer.parseInt(((TextView) game.findViewById(R.id.speed)).getText().toString());
    }

    /** Lets time pass until the spin is over; a spin runs longer here than on a device. */
    void spinEnds() {
        // Polls in 100 ms steps for up to 20000 ms until the spinner has no animation, then fails
        // if it still has one.
        for (int waited = 0; game.spinner.getAnimation() != null && waited < 20000; waited += 100) {
            idle(100);
        }
        assertNull(game.spinner.getAnimation());
    }

    /** Job 14: a left swipe turns the spinner with its sound and a falling speed, then 0. */
    @Test
    public void swipeTurnsSpinnerWithSoundAndSpeed() {
        // The field has a bitmap background, and the readout starts at 0.
        assertTrue(field.getBackground() instanceof BitmapDrawable);
        assertEquals(0, speed());
        // Swiping from x 250 to x 50 makes degrees positive, plays the rotate sound and sets an
        // animation on the spinner.
        swipe(250, 50);
        assertTrue((Float) field(game, "degrees") > 0);
        assertEquals(R.raw.spinner_rotate, sound());
        assertTrue(game.spinner.getAnimation() != null);
        // The readout may still be 0 just after the swipe, so time passes in 10 ms steps for up to
        // 1000 ms until it changes.
        for (int waited = 0; speed() == 0 && waited < 1000; waited += 10) {
            idle(10);
        }
        int first = speed();
        idle(200);
        assertTrue(first > speed() && speed() > 0);
        // 50 ms before the spin's time runs out the readout has come down to 0, not below it.
        idle((Integer) field(game, "duration") - 260);
        // The readout then lies between 0 and 4. Once the spin ends it is 0, and sound() gives 0.
        assertTrue(speed() >= 0 && speed() <= 4);
        spinEnds();
        assertEquals(0, speed());
        assertEquals(0, sound());

        // The opposite swipe gives negative degrees, and a swipe with no horizontal change leaves
        // the previous sign.
        swipe(50, 250);
        assertTrue((Float) field(game, "degrees") < 0);
        spinEnds();
        swipe(100, 100);
        assertTrue((Float) field(game, "degrees") < 0);
    }

    @Test
    public void leavingDuringASpinStopsTheSpeedUpdates() {
        // Mid-spin the speed callback is queued, and pausing, stopping and destroying the screen
        // must remove it.
        swipe(250, 50);
        idle(300);
        assertTrue(game.speedPost.hasCallbacks(game.updateSpeed));
        screen.pause().stop().destroy();
        assertFalse(game.speedPost.hasCallbacks(game.updateSpeed));
    }

    /** Every background of the folder is drawn; a folder of one file or of none is no crash. */
    @Test
    public void backgroundsComeFromTheWholeFolder() throws IOException {
        // Forty random picks from pazzle/bg must hit every name listed there. html/003/000 yields
        // its one file, and setting a background from "none" must not throw.
        AssetsFileLoader files = new AssetsFileLoader(game);
        Set<String> drawn = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            drawn.add(files.getRandomFile("pazzle/bg"));
        }
        assertEquals(new HashSet<>(Arrays.asList(files.getNameFiles("pazzle/bg"))), drawn);
        assertEquals("000.html", files.getRandomFile("html/003/000"));
        new BackgroundDrawable().setRandomBackground(game, field, "none");
    }

    /** The three choice views change the spinner; the app button opens the other app's page. */
    @Test
    public void choicesChangeTheSpinnerAndAppButtonOpensStore() {
        // The choice views are the children of the spinner icon's parent: child 1 sets unnamed,
        // child 0 sets base, and child 2 sets one of the drawables in game.spinners.
        ViewGroup choices = (ViewGroup) game.findViewById(R.id.spinner_icon).getParent();
        choices.getChildAt(1).performClick();
        assertEquals(R.drawable.unnamed, shadowOf(game.spinner.getDrawable()).getCreatedFromResId());
        choices.getChildAt(0).performClick();
        assertEquals(R.drawable.base, shadowOf(game.spinner.getDrawable()).getCreatedFromResId());
        choices.getChildAt(2).performClick();
        int chosen = shadowOf(game.spinner.getDrawable()).getCreatedFromResId();
        boolean known = false;
        for (int spinner : game.spinners) {
            known |= spinner == chosen;
        }
        assertTrue(known);

        // The app button starts an activity whose data is the store page of another package.
        game.findViewById(R.id.button_spinner).performClick();
        assertEquals("market://details?id=com.FidgetSpinner",
                shadowOf(game).getNextStartedActivity().getDataString());
    }
}
