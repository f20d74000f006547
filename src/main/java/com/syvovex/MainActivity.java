/*
 * Main menu: sizes and places its image buttons through DisplayConfiguration, sends taps to the
 * games menu, the lessons menu, the info screen, a web page and another app, and toggles
 * background music. DisplayConfiguration.setDisplayMetrics is called before any sizing or
 * positioning call in onCreate. The music toggle flips a static flag on MediaControl, so the
 * setting is shared with every MediaControl user, and the music button's background mirrors it.
 * Music is paused on pause, restarted on resume and closed on destroy.
 */
package com.syvovex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

public class MainActivity extends Activity {
	private ImageView buttonGame;
	private ImageView buttonLesson;
	private ImageView rowInfo;
	private ImageView buttonInfo;
	private ImageView vk;
	private ImageView paid;
	private ImageView button_bg_mus;
	private MediaControl mediaControl;
	String urlVk = "https://vk.com/club_example";
	private SharedPreferences settings;
	/**
	 * Preferences file name and key; onCreate opens the file in private mode and checks for the
	 * key.
	 */
	public final static String APP_PREFERENCES = "settings";
	public final static String SETTINGS_INFO_ALERT = "INFO_ALERT";

	public final static String TAG = "ImmersiveModeFragment";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		// Initialises the mobile ads SDK with the app id from resources, ahead of the ad views
		// created in later screens.
		MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
		
		// Called before setUpMenuButtons and the other sizing calls below.
		DisplayConfiguration.setDisplayMetrics(this);
	

		setUpMenuButtons();
		mediaControl = new MediaControl(this);
		vk = (ImageView) this.findViewById(R.id.button_vk_main);
		paid = (ImageView) this.findViewById(R.id.button_paid_main);
		button_bg_mus = (ImageView) this.findViewById(R.id.button_bg_mus);
		// Sets the music button's background from the current flag.
		setupControlMedia(button_bg_mus);

		DisplayConfiguration.setSizeViewScale(vk, 90, 90);
		DisplayConfiguration.setPositionScaleXY(vk, 5, 10);

		DisplayConfiguration.setSizeViewScale(paid, 90, 90);
		DisplayConfiguration.setPositionScaleXY(paid, 383, 387);

		DisplayConfiguration.setSizeViewScale(button_bg_mus, 55, 62);
		DisplayConfiguration.setPositionScaleXY(button_bg_mus, 24, 106);
		
		 settings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		 settings.contains(SETTINGS_INFO_ALERT);

	}


	/**
	 * Opens urlVk with ACTION_VIEW, letting the system pick a handler.
	 */
	public void goToVK(View View) {
		Intent webIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(this.urlVk));

		startActivity(webIntent);
	}

	public void gotoPaidApp(View View) {
		// Acts only for the paid button and passes the package name to
		// AlertDialogMessanger.startNewActivity.
		if (View.getId() == R.id.button_paid_main) {
			AlertDialogMessanger.startNewActivity(this, "com.syvovex_paid");
		}

	}

	private void setUpMenuButtons() {

		buttonGame = (ImageView) this.findViewById(R.id.button_games);
		buttonLesson = (ImageView) this.findViewById(R.id.button_lessons);
		rowInfo = (ImageView) this.findViewById(R.id.row_info_main);
		buttonInfo = (ImageView) this.findViewById(R.id.button_info_main);

		DisplayConfiguration.setSizeViewScale(buttonGame, 85, 48);
		DisplayConfiguration.setSizeViewScale(buttonLesson, 104, 46);
		DisplayConfiguration.setSizeViewScale(rowInfo, 170, 65);
		DisplayConfiguration.setSizeViewScale(buttonInfo, 111, 26);
		DisplayConfiguration.setPositionScaleXY(buttonGame, 279, 556);
		DisplayConfiguration.setPositionScaleXY(buttonLesson, 264, 636);
		DisplayConfiguration.setPositionScaleXY(rowInfo, 320, 200);
		DisplayConfiguration.setPositionScaleXY(buttonInfo, 365, 224);

	}

	
	public void goToNextLavel(View view) {

		// Shared click handler for the games and lessons buttons; any other id is ignored.
		switch (view.getId()) {
		case (R.id.button_games):
			Intent myIntent = new Intent(this, GamesActivity.class);
			this.startActivity(myIntent);
			break;
		case (R.id.button_lessons):
			Intent intent = new Intent(this, LessonsMenuActivity.class);
			this.startActivity(intent);
			break;
		}

	}

	public void messageOfLessons(View view) {
		AlertDialogMessanger.messageInfo(view, this);

	}

	public void gotoInfo(View view) {
		Intent intent = new Intent(this, InfoActivity.class);
		this.startActivity(intent);

	}

	public void choiceMediaBg(View view) {
		// Flips the static flag, redraws the button from the new value, then calls
		// startBacgroundMusic.
		MediaControl.setPlayedBG(!(MediaControl.isPlayedBG()));
		setupControlMedia(view);
		mediaControl.startBacgroundMusic();
	}

	private void setupControlMedia(View view) {
		// Shows mus_bg when music is on and mus_bg_off when it is off.
		if (MediaControl.isPlayedBG()) {
			view.setBackgroundResource(R.drawable.mus_bg);

		} else {
			view.setBackgroundResource(R.drawable.mus_bg_off);

		}
	}

	@Override
	public void onPause() {
		// Pairs with startBacgroundMusic in onResume.
		mediaControl.pause();
		super.onPause();

	}

	@Override
	public void onDestroy() {
		mediaControl.close();
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		mediaControl.startBacgroundMusic();
	}

}
