/*
 * Robolectric tests of the info, syllables, rating and advert parts of the app. Where a screen
 * keeps state across openings, its static flag is set by reflection first. Dialogs, web views and
 * banner layouts are read through Robolectric shadows.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;
import com.syvovex.framework.AlertDialogMessanger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

public class MoreScreensTest extends AppTest {

    /**
     * The page the info screen loads first and again from its menu button.
     */
    static final String START_PAGE = "file:///android_asset/html/003/000/000.html";

    /** Job 15: the start page, the alert on the first opening only, links stay inside. */
    @Test
    public void infoShowsStartPageKeepsLinksInsideAndAlertsOnce() throws IOException {
        // Cleared so this opening counts as the first and shows the alert.
        setStatic(InfoActivity.class, "isAlertShows", false);
        InfoActivity info = start(InfoActivity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Информация", shadowOf(alert).getTitle().toString());
        assertEquals(R.drawable.pic30, shadowOf(alert).getIconId());
        // The negative button closes the alert before the page is used.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        WebView web = info.findViewById(R.id.webInfo);
        assertEquals(START_PAGE, shadowOf(web).getLastLoadedUrl());
        // Opening the asset fails with IOException unless the start page is among the app's
        // assets.
        info.getAssets().open("html/003/000/000.html").close();
        String link = "file:///android_asset/html/003/000/001.html";
        // The client takes the link itself, returning true, and loads it in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Menu goes back to the start page; home finishes the screen.
        info.findViewById(R.id.button_menu_info).performClick();
        assertEquals(START_PAGE, shadowOf(web).getLastLoadedUrl());
        info.findViewById(R.id.button_home_info).performClick();
        assertTrue(info.isFinishing());

        // A second opening shows no new alert, so the newest dialog is still the first one.
        start(InfoActivity.class);
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 16. */
    @Test
    public void syllablesScreenIsDeclaredAndShowsItsLayout() throws PackageManager.NameNotFoundException {
        SlogiActivity slogi = start(SlogiActivity.class);
        // getActivityInfo throws NameNotFoundException unless the screen is declared in the
        // manifest.
        assertNotNull(slogi.getPackageManager().getActivityInfo(new ComponentName(slogi, SlogiActivity.class), 0));
        ViewGroup content = slogi.findViewById(android.R.id.content);
        // The content's first child was inflated from activity_slogi.
        assertEquals(R.layout.activity_slogi, shadowOf(content.getChildAt(0)).getSourceLayoutResId());
    }

    /** Job 17. */
    @Test
    public void ratingDialogHoldsRatingBarAndTwoButtons() {
        MainActivity main = start(MainActivity.class);
        // Shows the rating dialog over the main screen's window.
        AlertDialogMessanger.showRatingDialog(main, main.getWindow());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.findViewById(R.id.ratingbar) instanceof RatingBar);
        assertEquals("Отмена", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // After the positive button and 50 ms the dialog is closed, and that button reads Готово.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertEquals("Готово", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Job 18: a banner in each banner layout; interstitials as each screen's flags choose. */
    @Test
    public void bannersAreAddedAndInterstitialsFollowTheirFlags() {
        // Each screen paired with its banner container; both puzzle screens use
        // banner_reklama_pazzle.
        Object[][] screens = {{InfoActivity.class, R.id.info_page_adView},
                {SpinnerActivity.class, R.id.spinner_reclama},
                {LessonOfWordActivity.class, R.id.banner_reklama_lesson_word},
                {CharsGameActivity.class, R.id.banner_reklama_chars},
                {GuessActivity.class, R.id.banner_reklama_guess},
                {PicturesActivity.class, R.id.banner_reklama_pictures},
                {PazzleActivity.class, R.id.banner_reklama_pazzle},
                {PuzzleActivity.class, R.id.banner_reklama_pazzle}};
        for (Object[] screen : screens) {
            Activity activity = start(((Class<?>) screen[0]).asSubclass(Activity.class));
            LinearLayout banner = activity.findViewById((Integer) screen[1]);
            // Exactly one child, an AdView, in each container.
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
        // The find-the-letter screen has an interstitial on this opening.
        assertNotNull(field(start(CharsGameActivity.class), "interstitialAd"));
        // The first PicturesActivity is built apart from start() and destroyed before the second
        // opens; the second must differ in whether it has an interstitial.
        ActivityController<PicturesActivity> first = Robolectric.buildActivity(PicturesActivity.class).setup();
        boolean firstHasOne = field(first.get(), "interstitialAd") != null;
        first.pause().stop().destroy();
        PicturesActivity second = start(PicturesActivity.class);
        assertNotEquals(firstHasOne, field(second, "interstitialAd") != null);
    }
}
