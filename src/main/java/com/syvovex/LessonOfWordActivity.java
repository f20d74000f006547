/*
 * Shows one word lesson chosen by the wordIndex extra: getWord builds a WordType from the
 * MenuSettings tables, setupViews draws and colours the word by its type, and the rest drive a
 * small audio player. The MediaPlayer in plaing is shared by the play, pause, seek and
 * clickS/clickCH handlers, and a Handler-posted Runnable copies its position into the seek bar
 * every 100 ms. Order in onCreate matters: getWord must run before setupViews and
 * setupMediaControls, because both read wordObject. Lifecycle callbacks pause, resume and close
 * MediaControl and SoundControl, and onPause shows interstitialAd when one was created.
 */
package com.syvovex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;
import com.syvovex.framework.SoundControl;
import com.syvovex.lessons.MenuSettings;
import com.syvovex.lessons.WordType;

import java.util.ArrayList;
import java.util.List;

public class LessonOfWordActivity extends Activity {
	private TextView word, typeNameOfWord, parentsLessonView;
	private ImageView btChistogovorki, btSkorogovorki, btNext, btPlay,
			btBack, btPause;
	private AdView adView;
	/**
	 * Current player for the letter clips; setupMediaControls, playMedia, clickS and clickCH each
	 * replace it with the result of playSoundWithStopBefore, so the seek and pause handlers act on
	 * the latest clip.
	 */
	private MediaPlayer plaing;
	private MediaControl mediaControl;
	private SoundControl soundControl;
	private WordType wordObject;
	private String wordsFontName = "WordsFont.ttf";
	private String _wordTypeG = "гласный звук\n";
	private String _wordTypeS = "согласный звук\n";
	private InterstitialAd interstitialAd;
	private String _parentsLesson = "занятия с \nродителями\n";
	/**
	 * Row into the parallel MenuSettings tables; stays 0 when the intent carries no extras.
	 */
	private int wordIndex = 0;
	/**
	 * Positions in milliseconds from MediaPlayer; finalTime is still 0 when setupMediaControls
	 * sets the seek bar max, and setSeekbarPlay later replaces that max with the real duration.
	 */
	private double timeElapsed = 0, finalTime = 0;
	/**
	 * Skip step in milliseconds for nextMedia and backMedia: each tap moves 2000 ms.
	 */
	private int forwardTime = 2000;
	private int backwardTime = 2000;
	private Handler durationHandler = new Handler();
	private SeekBar seekbar;
	/**
	 * Set only in playMedia's resume branch; until then nextMedia and backMedia do nothing.
	 */
	private boolean isFirstPlaing = false;
	/**
	 * Static, so every instance of this activity sees the same value; it gates both creating and
	 * showing the interstitial.
	 */
	private static boolean isShows = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws, so
		// these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Hardware volume keys adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_lesson_of_word);
		mediaControl = new MediaControl(this);
		// SoundControl has to exist before getWord, which loads the word's sound through it.
		this.soundControl = new SoundControl(this, 2);

		// getWord fills wordObject, which setupViews and setupMediaControls read, so it must come
		// first.
		getWord();
		setupViews();
		setUpButtonsControls();
		adView = Banner.setReklamaBanner(this,
				getString(R.string.lesson_of_word_banner), AdSize.BANNER, true,
				(LinearLayout) findViewById(R.id.banner_reklama_lesson_word));
		// Prepares the first clip already paused, so the play button resumes it instead of
		// creating a new player.
		setupMediaControls();
		if(LessonOfWordActivity.isShows){
			interstitialAd = Banner.setReklamaBannerFullScreen(this, getString(R.string.lesson_of_word_full));
		}
		

	}

	private void setUpButtonsControls() {
		btChistogovorki = (ImageView) this.findViewById(R.id.lesson_chistogovorki);
		btSkorogovorki = (ImageView) this.findViewById(R.id.lesson_skorogovorki);
		DisplayConfiguration.setSizeViewScaleWithXY(btChistogovorki, 310, 60);
		DisplayConfiguration.setSizeViewScaleWithXY(btSkorogovorki, 310, 60);
		parentsLessonView = (TextView) findViewById(R.id.lesson_parent);
		Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/"
				+ wordsFontName);
		parentsLessonView.setTypeface(tp);
		// Text size in raw pixels from screen width: with a width of 720, 720 / 15 = 48 px.
		int textSize = DisplayConfiguration.width / 15;
		parentsLessonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		parentsLessonView.setShadowLayer(7f, 0, 0, Color.BLACK);

	}

	/**
	 * Hands the tapped view and this activity to AlertDialogMessanger.messageInfo.
	 */
	public void parentsLesson(View View) {
		AlertDialogMessanger.messageInfo(View, this);
	}

	private void setupMediaControls() {
		seekbar = (SeekBar) this.findViewById(R.id.seekbar);
		// finalTime is 0 here, so the bar starts with a max of 0 until setSeekbarPlay sets the
		// clip duration.
		seekbar.setMax((int) finalTime);
		seekbar.setClickable(false);
		DisplayConfiguration.setPositionScaleXNotY(seekbar, 10, 600);

		this.btBack = (ImageView) this.findViewById(R.id.bt_back);
		this.btNext = (ImageView) this.findViewById(R.id.bt_next);
		this.btPause = (ImageView) this.findViewById(R.id.bt_pause);
		this.btPlay = (ImageView) this.findViewById(R.id.bt_play);
		DisplayConfiguration.setSizeViewScaleWithXY(btBack, 81, 83);
		DisplayConfiguration.setSizeViewScaleWithXY(btNext, 81, 83);
		DisplayConfiguration.setSizeViewScaleWithXY(btPause, 81, 83);
		DisplayConfiguration.setSizeViewScaleWithXY(btPlay, 81, 83);
		DisplayConfiguration.setPositionScaleXNotY(btBack, 50, 630);
		DisplayConfiguration.setPositionScaleXNotY(btPause, 150, 630);
		DisplayConfiguration.setPositionScaleXNotY(btPlay, 250, 630);
		DisplayConfiguration.setPositionScaleXNotY(btNext, 350, 630);
		// Creates the player on the first S clip and pauses it at once, leaving plaing non-null so
		// playMedia takes its resume branch.
		plaing = this.mediaControl
				.playSoundWithStopBefore(wordObject.getSoundS().get(0));
		plaing.pause();
	}

	public void playMedia(View v) {
		// Resume branch: continues the existing player and is the only place that enables the skip
		// buttons via isFirstPlaing.
		if (plaing != null) {
			isFirstPlaing = true;
			plaing.start();
			setSeekbarPlay();
		} else {
			// No player yet: starts the first S clip fresh, leaving isFirstPlaing unchanged.
			plaing = this.mediaControl
					.playSoundWithStopBefore(wordObject.getSoundS().get(0));
			setSeekbarPlay();
		}

	}

	public void nextMedia(View v) {
		if (isFirstPlaing) {

			// Skips forward only when the target stays before the end: at 5000 ms of a 6500 ms
			// clip the target 7000 is not below 6500, so nothing happens.
			if ((plaing.getCurrentPosition() + forwardTime) < (plaing
					.getDuration())) {

				plaing.seekTo((plaing.getCurrentPosition() + forwardTime));

			}
		}
	}

	public void backMedia(View v) {
		if (isFirstPlaing) {
			// Clamps to the start: from 1500 ms the target would be -500, so it seeks to 0
			// instead.
			if ((plaing.getCurrentPosition() - backwardTime) > 0) {
				plaing.seekTo((plaing.getCurrentPosition() - backwardTime));
			} else {
				plaing.seekTo(0);
			}

		}
	}

	public void pauseMedia(View v) {
		plaing.pause();
	}

	/**
	 * Sets the bar range to the clip length and schedules the first updateSeekbarTime run 100 ms
	 * later.
	 */
	private void setSeekbarPlay() {
		timeElapsed = plaing.getCurrentPosition();
		seekbar.setMax(plaing.getDuration());
		seekbar.setProgress((int) timeElapsed);
		durationHandler.postDelayed(updateSeekbarTime, 100);
	}

	// Keeps the seek bar in sync with the player, rescheduling itself every 100 ms
	private Runnable updateSeekbarTime = new Runnable() {
		public void run() {
			// The null check lets the loop keep rescheduling without a player; onDestroy removes
			// the callback to end it.
			if (plaing != null) {
				timeElapsed = plaing.getCurrentPosition();

				seekbar.setProgress((int) timeElapsed);
			}
			durationHandler.postDelayed(this, 100);
		}
	};

	private void getWord() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			wordIndex = extras.getInt("wordIndex");
		}
		// All MenuSettings arrays are indexed by the same wordIndex, so the index must be valid
		// for each of them.
		int soundWord = MenuSettings.listWordSound[wordIndex];
		int type = MenuSettings.typeSound[wordIndex];
		List<Integer> soundsS = new ArrayList<Integer>();
		List<Integer> soundsCH = new ArrayList<Integer>();
		// Column 1 of listSoundsOfWord feeds the S list and column 2 the CH list; each list holds
		// one entry, read back with get(0).
		soundsS.add(MenuSettings.listSoundsOfWord[wordIndex][1]);
		soundsCH.add(MenuSettings.listSoundsOfWord[wordIndex][2]);

		// The result of loadSound is stored in wordObject along with the type and both clip lists.
		wordObject = new WordType(MenuSettings.ListWords[wordIndex],
				this.soundControl.loadSound(soundWord), type, soundsS, soundsCH);

	}

	public void setupViews() {
		word = (TextView) this.findViewById(R.id.lesson_word);
		typeNameOfWord = (TextView) this.findViewById(R.id.lesson_name_sound);
		// Type 0 shows _wordTypeG in red with the word in its default colour; type 1 shows
		// _wordTypeS and the word in blue; any other type leaves both texts as the layout set
		// them.
		switch (wordObject.getType()) {
		case 0:
			word.setText(MenuSettings.ListWords[wordIndex]);
			typeNameOfWord.setText(_wordTypeG);
			typeNameOfWord.setTextColor(Color.RED);
			break;
		case 1:
			word.setText(MenuSettings.ListWords[wordIndex]);
			typeNameOfWord.setText(_wordTypeS);
			typeNameOfWord.setTextColor(Color.parseColor("#0000ff"));
			word.setTextColor(Color.parseColor("#0000ff"));
			break;

		}

		Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/"
				+ wordsFontName);
		typeNameOfWord.setTypeface(tp);
		word.setTypeface(tp);
		// Pixel sizes from screen width with integer division: for width 720, the label gets 720 /
		// 11 = 65 and the word 720 / 3 = 240.
		int textSizeType = DisplayConfiguration.width / 11;

		int textSizeWord = DisplayConfiguration.width / 3;
		typeNameOfWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeType);
		word.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeWord);

	}

	public void clickS(View View) {
		// Replaces plaing with a new player for the S clip through playSoundWithStopBefore and
		// restarts seek-bar tracking; clickCH does the same with the CH clip.
		plaing = mediaControl.playSoundWithStopBefore(wordObject.getSoundS()
				.get(0));
		setSeekbarPlay();

	}

	public void clickCH(View View) {
		plaing = mediaControl.playSoundWithStopBefore(wordObject.getSoundCH()
				.get(0));
		setSeekbarPlay();

	}

	public void clickSound(View View) {
		// Plays through SoundControl, not plaing, so the seek bar does not follow this sound.
		soundControl.playSound(wordObject.getSoundT());

	}

	@Override
	public void onPause() {
		// Pauses media and the banner first; the interstitial is then shown as the activity leaves
		// the foreground, when isShows is set and an ad object exists.
		mediaControl.pause();
		if (adView != null) {
			adView.pause();
		}
		if(LessonOfWordActivity.isShows){
			if (interstitialAd != null) {
				interstitialAd.show();
				
			}
		}
		
		super.onPause();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}
		// Runs on every resume, pairing with mediaControl.pause in onPause.
		mediaControl.startBacgroundMusic();
		
	}

	@Override
	public void onDestroy() {
		mediaControl.close();
		this.soundControl.onDestroy();
		// Without this the 100 ms loop keeps reposting itself after the activity is destroyed.
		durationHandler.removeCallbacks(updateSeekbarTime);
		super.onDestroy();

	}

}
