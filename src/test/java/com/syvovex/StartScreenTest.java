/*
 * Tests the start screen and the background music shared by the screens. MediaControl holds a flag
 * for whether the music should play, and the music button flips it. Each listed screen stops the
 * music on pause and, on resume, plays it only when the flag is set. The start buttons open the
 * games, lessons and info screens, and two buttons open outside pages. Some views show an info
 * dialog that only its negative button closes.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartScreenTest extends AppTest {

    /**
     * Views the launcher test expects to be visible on the start screen, printed with their sizes
     * and margins.
     */
    static final int[] START_VIEWS = {R.id.button_games, R.id.button_lessons, R.id.row_info_main,
            R.id.button_info_main, R.id.button_vk_main, R.id.button_paid_main, R.id.button_bg_mus};

    /** Job 1, and the README's start command: it prints what the start screen holds. */
    @Test
    public void launcherOpensStartScreenWithMusic() {
        // The package's launcher intent must resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvovex");
        MainActivity main = (MainActivity) start(MainActivity.class, launch);

        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        for (int id : START_VIEWS) {
            View view = main.findViewById(id);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Prints each view's resource name, width by height and left,top margins, so the
            // layout can be read from the test output.
            System.out.println(main.getResources().getResourceEntryName(id) + ": " + lp.width + "x"
                    + lp.height + " at " + lp.leftMargin + "," + lp.topMargin);
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        View games = main.findViewById(R.id.button_games);
        // Sizes are design values times the display scale, cast to int: the games button is 85
        // units wide and 556 units from the top.
        assertEquals((int) (85 * DisplayConfiguration.scaleX), games.getLayoutParams().width);
        assertEquals((int) (556 * DisplayConfiguration.scaleY),
                ((ViewGroup.MarginLayoutParams) games.getLayoutParams()).topMargin);
        System.out.println("background music playing: " + music().isPlaying());
        // The music is the bg_sound resource, playing and looping.
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
        assertEquals(R.raw.bg_sound, shadowOf(music()).getSourceResId());
    }

    /** Job 2: the music button flips the shared flag, its icon and the music. */
    @Test
    public void musicButtonTurnsMusicOffAndOn() {
        MainActivity main = start(MainActivity.class);
        View button = main.findViewById(R.id.button_bg_mus);
        // The button starts with the mus_bg icon. A click clears the flag, stops the music and
        // shows mus_bg_off, and a second click undoes all three.
        assertEquals(R.drawable.mus_bg, shadowOf(button.getBackground()).getCreatedFromResId());

        button.performClick();
        assertFalse(MediaControl.isPlayedBG());
        assertFalse(music().isPlaying());
        assertEquals(R.drawable.mus_bg_off, shadowOf(button.getBackground()).getCreatedFromResId());

        button.performClick();
        assertTrue(MediaControl.isPlayedBG());
        assertTrue(music().isPlaying());
        assertEquals(R.drawable.mus_bg, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** Job 2: every screen pauses the music when it is left and resumes it by the flag. */
    @Test
    public void everyScreenPausesMusicAndResumesItByTheFlag() {
        Class<?>[] screens = {MainActivity.class, GamesActivity.class, LessonsMenuActivity.class,
                LessonOfWordActivity.class, InfoActivity.class, CharsGameActivity.class,
                GuessActivity.class, PicturesActivity.class, PuzzleActivity.class,
                PazzleActivity.class, SpinnerActivity.class};
        for (Class<?> screen : screens) {
            // The flag is set at the start of each round because the previous round ended with it
            // false.
            MediaControl.setPlayedBG(true);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            assertTrue(screen.getSimpleName(), music().isPlaying());
            // Pausing stops the music whatever the flag; resume brings it back only when the flag
            // is true.
            controller.pause();
            assertFalse(screen.getSimpleName(), music().isPlaying());
            controller.resume();
            assertTrue(screen.getSimpleName(), music().isPlaying());
            controller.pause();
            MediaControl.setPlayedBG(false);
            controller.resume();
            assertFalse(screen.getSimpleName(), music().isPlaying());
        }
    }

    /** Job 3. */
    @Test
    public void startButtonsOpenGamesLessonsAndInfo() {
        // Each click must start the expected screen, checked by its class name.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.button_games).performClick();
        assertEquals(GamesActivity.class.getName(), opened(main));
        main.findViewById(R.id.button_lessons).performClick();
        assertEquals(LessonsMenuActivity.class.getName(), opened(main));
        main.findViewById(R.id.button_info_main).performClick();
        assertEquals(InfoActivity.class.getName(), opened(main));
    }

    /** Job 4: the club page, and the paid app or else its store page. */
    @Test
    public void outsideLinksOpenClubPageAndPaidApp() {
        MainActivity main = start(MainActivity.class);
        // The club button starts ACTION_VIEW with the address held in urlVk.
        main.findViewById(R.id.button_vk_main).performClick();
        Intent vk = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals(main.urlVk, vk.getDataString());

        // With no launcher activity known for the paid package, the button opens its store page.
        main.findViewById(R.id.button_paid_main).performClick();
        assertEquals("market://details?id=com.syvovex_paid",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Once the package manager knows a launcher activity for the paid package, the same button
        // starts that component instead.
        ComponentName paid = new ComponentName("com.syvovex_paid", "com.syvovex_paid.Start");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(paid);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(paid, filter);
        main.findViewById(R.id.button_paid_main).performClick();
        assertEquals(paid, shadowOf(main).getNextStartedActivity().getComponent());
    }

    /** Job 5: each "coming soon" view shows the dialog that only OK closes. */
    @Test
    public void comingSoonViewsShowDialogThatOkCloses() {
        // Pairs of a screen class and the view on it that shows the dialog.
        Object[][] views = {{MainActivity.class, R.id.row_info_main},
                {GamesActivity.class, R.id.row_info_games},
                {LessonOfWordActivity.class, R.id.lesson_parent}};
        for (Object[] screen : views) {
            Activity activity = start(((Class<?>) screen[0]).asSubclass(Activity.class));
            activity.findViewById((Integer) screen[1]).performClick();
            // The newest AlertDialog must be showing, titled Информация and not cancelable; its
            // negative button closes it after 50 ms of idle time.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Информация", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(50);
            assertFalse(dialog.isShowing());
        }
    }
}
