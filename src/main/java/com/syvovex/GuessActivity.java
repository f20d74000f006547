/*
 * Runs a full-screen, portrait guessing game whose logic lives in the guess package's GameGuess.
 * That object receives two picture views, a center picture and the question button. setUpField
 * looks up the controls and scales them with several DisplayConfiguration calls. goToGame starts
 * the game, playCorrectResult replays through playCorrectCard, and the lifecycle methods forward
 * pause, resume and close. A banner is always created, and the interstitial only while the static
 * isShows flag is true.
 */
package com.syvovex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.media.AudioManager;
import android.content.pm.ActivityInfo;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.gameslogic.guess.GameGuess;

public class GuessActivity extends Activity {

    private GameGuess gameGuess;

    private ImageView buttonBack, buttonHome, buttonNext, buttonQuestion, fieldForPicture, picCenterGuess, picView1, picView2;

    /**
     * Static, so it is shared by every instance for the life of the process; no method here
     * assigns it, so the interstitial is created and shown on each visit.
     */
    private static boolean isShows = true;

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_guess);
        setUpField();
        // Needs setUpField to have run, since the four views passed in are assigned there.
        gameGuess = new GameGuess(picView1, picView2, picCenterGuess, buttonQuestion);

        adView = Banner.setReklamaBanner(this, getString(R.string.guess_banner), AdSize.BANNER, true, (LinearLayout) findViewById(R.id.banner_reklama_guess));

        // When the flag is false, interstitialAd stays null, and onPause checks for that before
        // showing it.
        if (GuessActivity.isShows) {
            interstitialAd = Banner.setReklamaBannerFullScreen(this, getString(R.string.guess_full));
        }
    }

    private void setUpField() {

        buttonBack = (ImageView) findViewById(R.id.button_guess_back);
        buttonHome = (ImageView) findViewById(R.id.button_guess_home);
        buttonNext = (ImageView) findViewById(R.id.button_guess_next);
        buttonQuestion = (ImageView) findViewById(R.id.button_guess_question);

        fieldForPicture = (ImageView) findViewById(R.id.button_guess_picture);

        picCenterGuess = (ImageView) findViewById(R.id.imgCenterGuess);
        picView1 = (ImageView) findViewById(R.id.button_guess_pic1);
        picView2 = (ImageView) findViewById(R.id.button_guess_pic2);

        // Back, next and question buttons are placed and sized with the XY variants; the picture
        // field, home button and two picture views below use the XNotY placement with plain size
        // scaling.
        DisplayConfiguration.setPositionScaleXY(buttonBack, 58, 559);
        DisplayConfiguration.setSizeViewScaleWithXY(buttonBack, 93, 96);

        DisplayConfiguration.setPositionScaleXY(buttonNext, 347, 559);
        DisplayConfiguration.setSizeViewScaleWithXY(buttonNext, 93, 96);

        DisplayConfiguration.setPositionScaleXY(buttonQuestion, 159, 520);
        DisplayConfiguration.setSizeViewScaleWithXY(buttonQuestion, 180, 184);

        DisplayConfiguration.setPositionScaleXNotY(fieldForPicture, 75, 52);
        DisplayConfiguration.setSizeViewScale(fieldForPicture, 337, 459);

        DisplayConfiguration.setPositionScaleXNotY(buttonHome, 28, 24);
        DisplayConfiguration.setSizeViewScale(buttonHome, 59, 53);

        // Both picture views share x 168 and a 145 by 145 size, stacked at y 93 and 319.
        DisplayConfiguration.setPositionScaleXNotY(picView1, 168, 93);
        DisplayConfiguration.setSizeViewScale(picView1, 145, 145);

        DisplayConfiguration.setPositionScaleXNotY(picView2, 168, 319);
        DisplayConfiguration.setSizeViewScale(picView2, 145, 145);
    }

    public void pressHomeGuess(View view) {
        this.finish();
    }

    public void goToGame(View view) {
        gameGuess.start();
    }

    public void playCorrectResult(View view) {
        gameGuess.playCorrectCard();
    }

    @Override
    public void onPause() {
        // Here the interstitial is shown before the game is paused, the reverse of the order used
        // in CharsGameActivity.
        if (isShows && (interstitialAd != null)) {
            interstitialAd.show();
        }
        gameGuess.pause();

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The game resumes before the banner does, mirroring onPause, where the game pauses before
        // the banner.
        gameGuess.resume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the game before the Activity is torn down.
        gameGuess.close();
        super.onDestroy();
    }
}
