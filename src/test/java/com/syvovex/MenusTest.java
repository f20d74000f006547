/*
 * Robolectric tests of two menus. The games menu has one tile per game, each asking to open its
 * screen, and a home button that finishes it. The lessons menu lays out one label per
 * MenuSettings.ListWords entry and opens that sound's lesson when a touch is released on the
 * label.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.lessons.MenuSettings;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class MenusTest extends AppTest {

    /** Job 6: each tile opens its game, home closes the menu. */
    @Test
    public void gameTilesOpenTheirGamesAndHomeCloses() {
        GamesActivity games = start(GamesActivity.class);
        // Each tile id paired with the screen it must open; opened() reads the newest started
        // intent after each click.
        Object[][] tiles = {{R.id.bt_animals_puzzle, PicturesActivity.class},
                {R.id.bt_find_char, CharsGameActivity.class}, {R.id.bt_guess, GuessActivity.class},
                {R.id.bt_puzzles, PuzzleActivity.class}, {R.id.bt_spinner, SpinnerActivity.class},
                {R.id.bt_words, PazzleActivity.class}};
        for (Object[] tile : tiles) {
            games.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), opened(games));
        }
        games.findViewById(R.id.button_games_home).performClick();
        assertTrue(games.isFinishing());
    }

    /** Job 7: 25 sound labels in a 5x5 grid; releasing a touch on one opens its lesson. */
    @Test
    public void lessonLabelsFormGridAndOpenTheirLesson() {
        LessonsMenuActivity menu = start(LessonsMenuActivity.class);
        RelativeLayout root = menu.findViewById(R.id.lessons_layout_root);
        Set<Integer> columns = new HashSet<>();
        Set<Integer> rows = new HashSet<>();
        for (int i = 0; i < MenuSettings.ListWords.length; i++) {
            // Labels are found by ids equal to their index in ListWords.
            TextView label = root.findViewById(i);
            assertEquals(MenuSettings.ListWords[i], label.getText().toString());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
            // Distinct left and top margins count the columns and rows: five left margins and ten
            // top margins.
            columns.add(lp.leftMargin);
            rows.add(lp.topMargin);
        }
        assertEquals(5, columns.size());
        assertEquals(10, rows.size());

        TextView label = root.findViewById(7);
        long now = SystemClock.uptimeMillis();
        // A down event alone opens nothing; the lesson starts only on the up event.
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent lesson = shadowOf(menu).getNextStartedActivity();
        assertEquals(LessonOfWordActivity.class.getName(), lesson.getComponent().getClassName());
        // The label's id 7 is passed on as wordIndex.
        assertEquals(7, lesson.getIntExtra("wordIndex", -1));
    }
}
