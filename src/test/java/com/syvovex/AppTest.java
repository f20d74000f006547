package com.syvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import com.syvovex.framework.MediaControl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's setup for every test: clips of CLIP_MS, music on, frames only as time is
 * advanced, and the players the app makes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final int CLIP_MS = 500;
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        // The music is an hour long, so that its loop never comes round in a test.
        DataSource song = DataSource.toDataSource("android.resource://com.syvovex/" + R.raw.bg_sound);
        ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(song) ? 3600000 : clipMs(), 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowChoreographer.setPaused(true);
        MediaControl.setPlayedBG(true);
        // The app keeps one music player for its process; each test is a new process to it.
        setStatic(MediaControl.class, "mPlayerBG", null);
    }

    static void setStatic(Class<?> type, String name, Object value) {
        try {
            declared(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Field declared(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    int clipMs() {
        return CLIP_MS;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The lifecycle of the screen that start() opened last. */
    static ActivityController<? extends Activity> screen;

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        idle(0);
        return controller.get();
    }

    /** Lets ms pass in frame-sized steps, so animations run as they would on a device. */
    static void idle(long ms) {
        do {
            long step = Math.min(ms, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            ms -= step;
        } while (ms > 0);
    }

    /** The raw id of the effect that plays now (the newest player the app made). */
    int sound() {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        return last.getState() == ShadowMediaPlayer.State.STARTED ? last.getSourceResId() : 0;
    }

    /** The pool in which a screen's SoundControl plays its short effects. */
    static ShadowSoundPool pool(Activity screen) {
        return shadowOf((SoundPool) field(field(screen, "soundControl"), "mSoundPool"));
    }

    static MediaPlayer music() {
        return (MediaPlayer) field(MediaControl.class, null, "mPlayerBG");
    }

    static Object field(Object owner, String name) {
        return field(owner.getClass(), owner, name);
    }

    static Object field(Class<?> type, Object owner, String name) {
        try {
            return declared(type, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the activity asked to open next. */
    static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
