/*
 * Shows a full-screen portrait screen where a horizontal swipe spins an image. onTouch records
 * where the finger went down and, on release, calls rotateSpinner with a direction taken from the
 * sign of the horizontal shift. rotateSpinner asks createNewRotate for a random rotation, then
 * starts and stops a sound and a speed counter from the animation's start and end callbacks.
 * createNewRotate writes the duration and degrees fields, and showSpeed's runnable reads them, so
 * the rotation must be built before the animation starts. A banner ad is loaded on every creation,
 * while the full screen ad depends on the static isShows flag.
 */
package com.syvovex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;
import com.syvovex.gameslogic.words.BackgroundDrawable;

import java.util.Random;

public class SpinnerActivity extends Activity implements OnTouchListener{

	protected ImageView spinner;
	private int duration = 0;
	private float degrees = 0;
	private MediaControl mediaControl;
	private MediaPlayer spinnerSound;
	private TextView speedView;
	private AdView adView;
	private InterstitialAd interstitialAd;
	// Toggled on every destroy, so the full screen ad is used on every other visit
	private static boolean isShows;
 	/**
 	 * Image resources that nextSpinnerRandom indexes into to swap the spinner picture.
 	 */
 	int[] spinners = new int[]{R.drawable.sp_01,R.drawable.sp_02,
			R.drawable.sp_03,R.drawable.sp_04,
			R.drawable.sp_05,R.drawable.sp2,
			R.drawable.sp_06,R.drawable.sp_07,
			R.drawable.sp_08,R.drawable.sp_09,
			R.drawable.sp_10,R.drawable.sp_11,
			R.drawable.sp_12, R.drawable.sp_13,
			R.drawable.sp_14,R.drawable.sp_15,
			R.drawable.sp_16,R.drawable.sp_17,
			R.drawable.sp_18,R.drawable.sp_19,
			R.drawable.sp_20,R.drawable.sp_24,
			R.drawable.sp_22, R.drawable.sp_23,
			R.drawable.sp_25,R.drawable.sp_16};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title and full screen
		// settings come ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_spinner);
		spinner = (ImageView) findViewById(R.id.spinner_base);
		speedView = (TextView) findViewById(R.id.speed);
		speedView.setText(String.valueOf(0));
		// The listener sits on the whole root layout, so a swipe anywhere on the screen spins the
		// image, not only a swipe on the spinner view.
		findViewById(R.id.spinner_relative_layout).setOnTouchListener
		(SpinnerActivity.this);
		DisplayConfiguration.setSizeViewScale(findViewById(R.id.spinner_icon), 75, 50);	
		mediaControl = new MediaControl(this);
		adView = Banner.setReklamaBanner(SpinnerActivity.this, 
				getString(R.string.spinner_banner), AdSize.BANNER, true,
				(LinearLayout)findViewById(R.id.spinner_reclama));
		// isShows starts false, so the first visit loads no full screen ad, and onPause then has
		// nothing to show.
		if(isShows){
			interstitialAd = 
					Banner.setReklamaBannerFullScreen(this, getString(R.string.spinner_full));
		}
		new BackgroundDrawable().setRandomBackground(this, 
				findViewById(R.id.spinner_relative_layout), BackgroundDrawable.SPINNER_BG_PATH);
	}
	
	/**
	 * orient is +1 or -1 and only sets the sign of the rotation. A new sound player replaces
	 * spinnerSound on each call, and the listener starts it with the animation and stops it at the
	 * end, together with the speed counter.
	 */
	public void rotateSpinner(int orient) {
		Animation animation = createNewRotate(orient);
		spinnerSound = mediaControl.playSound(R.raw.spinner_rotate);
		animation.setAnimationListener(new AnimationListener() {
		
			@Override
			public void onAnimationStart(Animation animation) {
				spinnerSound.start();
				showSpeed();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				spinnerSound.stop();
				stopShowSpeed();
			}
		});
		spinner.startAnimation(animation);
	}
	
	private Animation createNewRotate(int orient){
		// The number of turns falls in 4..18, because the helper adds a value in 0..14. For
		// example, 6 turns with orient -1 give -2160 degrees, and (6/2)*1000 = 3000 gives a
		// duration of 2000..4999 ms.
		int numberRotate = getRandomeFromRange(4, 15);
		degrees = orient*numberRotate*360;
		duration = getRandomeFromRange(2000, (numberRotate/2)*1000);
		RotateAnimation rotate = new RotateAnimation(0, degrees, 
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(duration);
		return rotate;
	}
	
	/**
	 * end is the width of the range, not its upper bound: the result runs from start to
	 * start+end-1. For example, (2000, 3000) yields 2000..4999.
	 */
	public int getRandomeFromRange(int start, int end){
		return start+(int)(Math.random()*end);
	}
	
	public void nextSpinner(View v){
		spinner.setImageResource(R.drawable.base);
	}
	
	public void nextSpinner2(View v){
		spinner.setImageResource(R.drawable.unnamed);
	}
	
	public void nextSpinnerRandom(View v){
		// nextInt(spinners.length-1) returns an index from 0 to 24 for this 26-entry array.
		int numSpin = new Random().nextInt(spinners.length-1);
		spinner.setImageResource(spinners[numSpin]);
	}
	
	Handler speedPost = new Handler();
	Runnable updateSpeed;
	
	/**
	 * Any runnable still posted is removed first, so two counters never run at once. The new one
	 * posts itself again every 40 ms until stopShowSpeed removes it.
	 */
	public void showSpeed(){
		if(updateSpeed!=null)stopShowSpeed();
		updateSpeed = new Runnable() {
			// Counts down from duration/20 by 2 every 40 ms, so it reaches 0 as the spin's time
			// runs out. A 3000 ms spin starts at 150 and shows 148 first.
			int durationSpeed = duration/20;
			float degreesSpeed = degrees; 
			@Override
			public void run() {
				durationSpeed-=2;
				speedView.setText(String.valueOf(durationSpeed));
				speedPost.postDelayed(this, 40);
			}
		};
		speedPost.post(updateSpeed);
	}
	
	public void gotoApp(View v){
		if(v.getId() == R.id.button_spinner){
			AlertDialogMessanger.startNewActivity(this, "com.FidgetSpinner");
		}
	}
	
	/**
	 * The label is reset to 0 and the self-reposting runnable is taken off the handler. This is
	 * called when the animation ends and in onDestroy.
	 */
	public void stopShowSpeed(){
		speedView.setText(String.valueOf(0));
		speedPost.removeCallbacks(updateSpeed);
	}
	
	float x;
	float y;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
		        break;
			case MotionEvent.ACTION_UP:
				// Going down at x=300 and up at x=120 gives a shift of 180, which is positive, so
				// the rotation is +1 (clockwise). A shift of 0 counts as -1.
				int xShift = (int)x - (int)event.getX();
				rotateSpinner(xShift > 0 ? 1 : -1);
		        break;
		}
		// The down event has to be consumed, or the view would not receive the matching ACTION_UP
		// that starts the spin.
		return true;
	}
	
	@Override
	public void onPause() {
			mediaControl.pause();
			if (adView != null) {
				adView.pause();
			}
			// The full screen ad is shown when leaving the screen, but only on visits where
			// onCreate loaded it.
			if(isShows && interstitialAd != null){
				interstitialAd.show();
			}
			super.onPause();
		}
	
		@Override
		public void onResume() {
			super.onResume();
			// The music paused in onPause is restarted here each time the screen returns to the
			// front.
			mediaControl.startBacgroundMusic();
			if (adView != null) {
				adView.resume();
			}
		}
		
		@Override
		protected void onDestroy(){
			mediaControl.close();
			stopShowSpeed();
			// Flipping the static flag means the next creation of this screen gets the opposite
			// choice about the full screen ad.
			isShows = !isShows;
			super.onDestroy();
		}
}
