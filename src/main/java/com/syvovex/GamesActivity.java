/*
 * Shows a full-screen, portrait menu of six game buttons plus a home button, and scales and places
 * each image through DisplayConfiguration. goToGame maps the clicked view's id to one of six game
 * Activities and starts it. pressHomeGames finishes this screen, and messageOfGame passes the view
 * to AlertDialogMessanger. A MediaControl created in onCreate starts background music on each
 * resume, is paused on pause and is closed on destroy.
 */
package com.syvovex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.media.AudioManager;
import android.content.pm.ActivityInfo;

import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

public class GamesActivity extends Activity {

    private MediaControl mediaControl;

    private ImageView btAnimals, btFind, btGuess, btPuzzle, btSpinner, btWords, buttonHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_games);
        setUpMenu();
        // Created after the menu is set up and before the first onResume, which starts the
        // background music through it.
        mediaControl = new MediaControl(this);
    }

    private void setUpMenu() {

        btAnimals = (ImageView) findViewById(R.id.bt_animals_puzzle);
        btFind = (ImageView) findViewById(R.id.bt_find_char);
        btGuess = (ImageView) findViewById(R.id.bt_guess);
        btPuzzle = (ImageView) findViewById(R.id.bt_puzzles);
        btSpinner = (ImageView) findViewById(R.id.bt_spinner);
        btWords = (ImageView) findViewById(R.id.bt_words);

        buttonHome = (ImageView) findViewById(R.id.button_games_home);

        // All six game buttons share one 180 by 168 size; only their positions differ.
        DisplayConfiguration.setSizeViewScale(btAnimals, 180, 168);
        DisplayConfiguration.setSizeViewScale(btFind, 180, 168);
        DisplayConfiguration.setSizeViewScale(btGuess, 180, 168);
        DisplayConfiguration.setSizeViewScale(btPuzzle, 180, 168);
        DisplayConfiguration.setSizeViewScale(btSpinner, 180, 168);
        DisplayConfiguration.setSizeViewScale(btWords, 180, 168);

        DisplayConfiguration.setPositionScaleXY(btAnimals, 270, 321);
        DisplayConfiguration.setPositionScaleXY(btFind, 38, 99);
        DisplayConfiguration.setPositionScaleXY(btGuess, 33, 309);
        DisplayConfiguration.setPositionScaleXY(btPuzzle, 65, 495);
        DisplayConfiguration.setPositionScaleXY(btSpinner, 280, 539);
        DisplayConfiguration.setPositionScaleXY(btWords, 270, 122);

        // The home button uses the same XY placement call as the game buttons but gets its own 70
        // by 70 size.
        DisplayConfiguration.setPositionScaleXY(buttonHome, 398, 24);
        DisplayConfiguration.setSizeViewScale(buttonHome, 70, 70);
    }

    public void goToGame(View v) {
        // Dispatches on the clicked view's id, and an id not listed here starts nothing. Each case
        // starts a new Activity on top of this one without finishing it, so going back returns to
        // this menu.
        switch (v.getId()) {
            case R.id.bt_animals_puzzle:
                startActivity(new Intent(this, PicturesActivity.class));
                break;
            case R.id.bt_find_char:
                startActivity(new Intent(this, CharsGameActivity.class));
                break;
            case R.id.bt_guess:
                startActivity(new Intent(this, GuessActivity.class));
                break;
            case R.id.bt_puzzles:
                startActivity(new Intent(this, PuzzleActivity.class));
                break;
            case R.id.bt_spinner:
                startActivity(new Intent(this, SpinnerActivity.class));
                break;
            case R.id.bt_words:
                startActivity(new Intent(this, PazzleActivity.class));
                break;
        }
    }

    public void pressHomeGames(View v) {
        this.finish();
    }

    public void messageOfGame(View view) {
        AlertDialogMessanger.messageInfo(view, this);
    }

    @Override
    public void onPause() {
        // Music is paused whenever the menu is hidden, including while a game started from here is
        // in front.
        mediaControl.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the background music on every resume, both the first one after onCreate and each
        // return from a game.
        mediaControl.startBacgroundMusic();
    }

    @Override
    public void onDestroy() {
        mediaControl.close();
        super.onDestroy();
    }
}
