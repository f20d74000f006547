/*
 * Hosts the pictures game full screen in portrait: it places a scaled home button, a banner, and a
 * GamePictures built on the root field layout. GamePictures follows the activity's pause, resume
 * and destroy. The static isShows flips on every destroy. The first instance therefore loads no
 * interstitial, the second loads one and shows it on pause, and so on in turn.
 */
package com.syvovex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.gameslogic.pictures.GamePictures;

public class PicturesActivity extends Activity
{
	private GamePictures gamePictures;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private ImageView buttonHome;
	/**
	 * Shared by all instances; false at start, so the first instance skips the interstitial.
	 */
	private static boolean isShows;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pictures);
		setUpImageView();
		adView=Banner.setReklamaBanner(this, getString(R.string.pictures_banner), AdSize.BANNER, true, (LinearLayout)findViewById(R.id.banner_reklama_pictures));
		gamePictures=new GamePictures( (RelativeLayout)findViewById(R.id.root_field_pictures));
		if(isShows)
			interstitialAd=Banner.setReklamaBannerFullScreen(this, getString(R.string.pictures_full));
	}
	
	private void setUpImageView()
	{
		buttonHome = (ImageView)findViewById(R.id.button_pictures_home);
		DisplayConfiguration.setPositionScaleXY(buttonHome,28,24);
		DisplayConfiguration.setSizeViewScale(buttonHome,59,53);
	}
	
	/**
	 * Bound as a click handler; finishing returns to the previous screen.
	 */
	public void pressHomePictures(View view)
	{
		finish();
	}
	
	@Override
	public void onPause()
	{
		gamePictures.pause();
		if(adView!=null)
		adView.pause();
		if(isShows)
			if(interstitialAd!=null)
				interstitialAd.show();
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(adView!=null)
		adView.resume();
		gamePictures.resume();
	}
	
	@Override
	public void onDestroy()
	{
		// Flips before closing the game so the next instance makes the opposite ad choice.
		isShows=!isShows;
		gamePictures.close();
		super.onDestroy();

	}
}
