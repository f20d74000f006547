/*
 * Sets up a full-screen, portrait screen for a character-finding game. It looks up six block
 * images, four button images, a repeat-sound image and a title, then sizes and positions them
 * through DisplayConfiguration. The six blocks, the first button image, the repeat image and the
 * title go to a GameGuess from the charsgame package. The public View handlers isGuess and
 * repeatSound forward to the game, and the lifecycle methods forward pause, resume and close to
 * it. A banner and an interstitial ad are created at start, and the interstitial is shown each
 * time the screen pauses.
 */
package com.syvovex;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.media.AudioManager;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.gameslogic.charsgame.GameGuess;

import java.util.ArrayList;
import java.util.Arrays;

public class CharsGameActivity extends Activity {

    /**
     * Created in onCreate after setUpField, and every lifecycle method below dereferences it, so
     * it must exist before any of them runs.
     */
    private GameGuess gameGuess;

    private ImageView blockChar01, blockChar02, blockChar03, blockChar04,
            blockChar05, blockChar06, btChar01, btChar02, btChar03, btChar04;

    private ImageView buttonRepeatSound;

    private TextView findTitle;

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
        setContentView(R.layout.activity_chars_game);

        setUpField();

        // setUpField must run first because the view fields are null until it assigns them; the
        // six blocks are passed as a new mutable ArrayList in block order 1 to 6.
        gameGuess = new GameGuess(new ArrayList<>(Arrays.asList(blockChar01, blockChar02, blockChar03, blockChar04, blockChar05, blockChar06)),
                btChar01, buttonRepeatSound, findTitle);

        // Banner returns the ad view it places in banner_reklama_chars; onPause and onResume
        // null-check it before pausing or resuming.
        adView = Banner.setReklamaBanner(this, getString(R.string.chars_game_banner), AdSize.BANNER, true, (LinearLayout) findViewById(R.id.banner_reklama_chars));
        interstitialAd = Banner.setReklamaBannerFullScreen(this, getString(R.string.chars_game_full));
    }

    public void isGuess(View v) {
        gameGuess.start();
    }

    public void repeatSound(View view) {
        gameGuess.playCorrectCard();
    }

    private void setUpField() {

        blockChar01 = (ImageView) findViewById(R.id.block_char_1);
        blockChar02 = (ImageView) findViewById(R.id.block_char_2);
        blockChar03 = (ImageView) findViewById(R.id.block_char_3);
        blockChar04 = (ImageView) findViewById(R.id.block_char_4);
        blockChar05 = (ImageView) findViewById(R.id.block_char_5);
        blockChar06 = (ImageView) findViewById(R.id.block_char_6);

        btChar01 = (ImageView) findViewById(R.id.button_char_1);
        btChar02 = (ImageView) findViewById(R.id.button_char_2);
        btChar03 = (ImageView) findViewById(R.id.button_char_3);
        btChar04 = (ImageView) findViewById(R.id.button_char_4);

        buttonRepeatSound = (ImageView) findViewById(R.id.button_repeat_sound);

        findTitle = (TextView) findViewById(R.id.text_find_chars);

        // Each of the six blocks gets the same 150 by 190 size, so the grid positions below line
        // up as equal cells.
        DisplayConfiguration.setSizeViewScale(blockChar01, 150, 190);
        DisplayConfiguration.setSizeViewScale(blockChar02, 150, 190);
        DisplayConfiguration.setSizeViewScale(blockChar03, 150, 190);
        DisplayConfiguration.setSizeViewScale(blockChar04, 150, 190);
        DisplayConfiguration.setSizeViewScale(blockChar05, 150, 190);
        DisplayConfiguration.setSizeViewScale(blockChar06, 150, 190);

        DisplayConfiguration.setSizeViewScale(buttonRepeatSound, 220, 220);

        // The blocks form two columns at x 55 and 255 and three rows at y 100, 300 and 500, so
        // neighbouring cells start 200 apart on each axis.
        DisplayConfiguration.setPositionScale(blockChar01, 55, 100, 0, 0);
        DisplayConfiguration.setPositionScale(blockChar02, 255, 100, 0, 0);
        DisplayConfiguration.setPositionScale(blockChar03, 55, 300, 0, 0);
        DisplayConfiguration.setPositionScale(blockChar04, 255, 300, 0, 0);
        DisplayConfiguration.setPositionScale(blockChar05, 55, 500, 0, 0);
        DisplayConfiguration.setPositionScale(blockChar06, 255, 500, 0, 0);

        DisplayConfiguration.setPositionScale(buttonRepeatSound, 0, 546, 0, 0);
        setTextView();
    }

    void setTextView() {
        // Text size is one tenth of DisplayConfiguration.width, applied in raw pixels; a width of
        // 720 gives a 72 px title.
        int tSize = DisplayConfiguration.width / 10;
        findTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        findTitle.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onPause() {
        // The game is paused before the ads are handled, and the interstitial is shown on every
        // pause, as long as it was created, not only when leaving the screen.
        gameGuess.pause();

        if (adView != null) {
            adView.pause();
        }

        if (interstitialAd != null) {
            interstitialAd.show();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        gameGuess.resume();
    }

    @Override
    public void onDestroy() {
        // Closes the game before the Activity is torn down, so its resources are released while
        // the Activity still exists.
        gameGuess.close();
        super.onDestroy();
    }
}
