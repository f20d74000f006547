/*
 * Robolectric tests of the lesson screen for one sound. The clipMs override makes each clip 10 s
 * long, so the seek steps have room. The tests check the word and sound-type texts, the three
 * recordings and the player buttons, reaching the lesson's MediaPlayer through its private field
 * "plaing".
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

public class LessonOfWordTest extends AppTest {

    /**
     * Every clip but the music lasts 10000 ms here, so none ends during a test.
     */
    @Override
    int clipMs() {
        return 10000;
    }

    /** Job 8: without an extra, word 0, a vowel; the three recordings play from their views. */
    @Test
    public void vowelLessonShowsWordAndPlaysItsRecordings() {
        // No wordIndex extra, so the lesson opens at word 0.
        LessonOfWordActivity lesson = start(LessonOfWordActivity.class);
        TextView word = lesson.findViewById(R.id.lesson_word);
        TextView type = lesson.findViewById(R.id.lesson_name_sound);
        assertEquals("[у]", word.getText().toString());
        assertEquals("гласный звук\n", type.getText().toString());
        // A vowel shows its type in red, and the word is not drawn in the default typeface.
        assertEquals(Color.RED, type.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, word.getTypeface());

        // Two recordings play in media players; the word's own one plays in the screen's sound
        // pool.
        lesson.findViewById(R.id.lesson_skorogovorki).performClick();
        assertEquals(R.raw.w00_02, sound());
        lesson.findViewById(R.id.lesson_chistogovorki).performClick();
        assertEquals(R.raw.w00_03, sound());
        word.performClick();
        assertTrue(pool(lesson).wasResourcePlayed(R.raw.w00_01));
    }

    @Test
    public void consonantLessonIsBlue() {
        // wordIndex 7 is a consonant, so both texts are blue.
        LessonOfWordActivity lesson = start(LessonOfWordActivity.class,
                new Intent().putExtra("wordIndex", 7));
        TextView word = lesson.findViewById(R.id.lesson_word);
        TextView type = lesson.findViewById(R.id.lesson_name_sound);
        assertEquals("[с]", word.getText().toString());
        assertEquals("согласный звук\n", type.getText().toString());
        assertEquals(Color.BLUE, type.getCurrentTextColor());
        assertEquals(Color.BLUE, word.getCurrentTextColor());
    }

    /** Play, pause, 2 s forward unless past the end, 2 s back clamped to 0; the bar follows. */
    @Test
    public void playerButtonsSeekWithinTheClipAndBarFollows() {
        LessonOfWordActivity lesson = start(LessonOfWordActivity.class);
        SeekBar bar = lesson.findViewById(R.id.seekbar);
        lesson.findViewById(R.id.bt_play).performClick();
        MediaPlayer player = (MediaPlayer) field(lesson, "plaing");
        assertTrue(player.isPlaying());
        assertEquals(R.raw.w00_02, sound());
        // After 3 s of play the bar is within 100 ms of the player's position.
        idle(3000);
        assertEquals(player.getCurrentPosition(), bar.getProgress(), 100);
        assertEquals(10000, bar.getMax());

        // Forward adds 2000: about 3000 + 2000 + the 50 ms idle gives 5050.
        lesson.findViewById(R.id.bt_next).performClick();
        idle(50);
        assertEquals(5050, player.getCurrentPosition(), 100);
        // Back takes off 2000: about 5050 - 2000 + 50 gives 3100.
        lesson.findViewById(R.id.bt_back).performClick();
        idle(50);
        assertEquals(3100, player.getCurrentPosition(), 100);
        // At about 8600, forward would pass the 10000 end, so the position moves only with play,
        // to about 8650.
        idle(5500);
        lesson.findViewById(R.id.bt_next).performClick();
        idle(50);
        assertEquals(8650, player.getCurrentPosition(), 100);
        // The bar still follows: 8650 + 200 is about 8850.
        idle(200);
        assertEquals(8850, bar.getProgress(), 100);

        // From about 1550, back would give -450, which is clamped to 0.
        player.seekTo(1500);
        idle(50);
        lesson.findViewById(R.id.bt_back).performClick();
        idle(50);
        assertEquals(0, player.getCurrentPosition(), 100);
        lesson.findViewById(R.id.bt_pause).performClick();
        assertFalse(player.isPlaying());
    }
}
