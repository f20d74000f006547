/*
 * Runs a six-card puzzle: three cards in a left column and three rotated cards in a right column.
 * PuzzleCards.getCards supplies them and PuzzleGame plays them. A card's ACTION_DOWN goes to
 * PuzzleGame.onTouchDown, while the root layout sends move and up events to eventMove and eventUP.
 * clickNextPazzle deals a new set, hides the celebration views and restarts the game animation. An
 * interstitial loads in every second instance and shows on pause.
 */
package com.syvovex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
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
import com.syvovex.framework.MediaControl;
import com.syvovex.gameslogic.puzzle.PuzzleCard;
import com.syvovex.gameslogic.puzzle.PuzzleCards;
import com.syvovex.gameslogic.puzzle.PuzzleGame;

public class PuzzleActivity extends Activity implements OnTouchListener
{

	/**
	 * Must stay the same length as pzImageView, since setupPazzle fills one slot per id.
	 */
	ImageView[] pazzles = new ImageView[6];
	int[] pzImageView = { 
							R.id.pazzle_b1, R.id.pazzle_b2, R.id.pazzle_b3, R.id.pazzle_p1, R.id.pazzle_p2, R.id.pazzle_p3 };
	protected PuzzleCard[] pazzleCard;
	protected RelativeLayout rootLayout;
	protected PuzzleGame pazzleGame;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private MediaControl mediaControl;
	/**
	 * Static, and toggled in onCreate by setFullScreenReclams rather than in onDestroy.
	 */
	private static boolean isShowAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_puzzle);
		setupMenu();
		setupPazzle();
		mediaControl = new MediaControl(this);
		adView = Banner.setReklamaBanner(this, getString(R.string.puzzle_banner), AdSize.BANNER,
				true, (LinearLayout) findViewById(R.id.banner_reklama_pazzle));
		rootLayout = (RelativeLayout) findViewById(R.id.pazzle_root);
		pazzleGame = new PuzzleGame(this, rootLayout, mediaControl, pazzleCard);
		pazzleGame.startGameWithAnimation(pazzles);
		// Returns true so the whole drag stays with the root after a card's listener lets
		// ACTION_DOWN through.
		rootLayout.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_MOVE:
						pazzleGame.eventMove(v, event);
						break;
					case MotionEvent.ACTION_UP:
						pazzleGame.eventUP(v, event);
						break;
				}
				return true;
			}
		});
		setFullScreenReclams();
	}

	public void clickNextPazzle(View view)
	{
		setupPazzle();
		// Clears the animations before hiding, so the next round starts with the celebration views
		// gone.
		rootLayout.findViewById(R.id.nextgame).clearAnimation();
		rootLayout.findViewById(R.id.flags).clearAnimation();
		rootLayout.findViewById(R.id.sun).clearAnimation();
		rootLayout.findViewById(R.id.nextgame).setVisibility(View.GONE);
		rootLayout.findViewById(R.id.flags).setVisibility(View.GONE);
		rootLayout.findViewById(R.id.sun).setVisibility(View.GONE);
		// Hands the freshly dealt cards to the existing game before restarting it.
		pazzleGame.setPuzzleCards(pazzleCard);
		pazzleGame.startGameWithAnimation(pazzles);
	}

	public void clickDestroyPazzle(View view)
	{
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				pazzleGame.onTouchDown(v, event);
				break;
		}
		// Returns false so the root layout's listener also receives the gesture's move and up
		// events.
		return false;
	}

	/**
	 * Hides every card view before dealing, so startGameWithAnimation can reveal them.
	 */
	public void setupPazzle()
	{
		for (int i = 0; i < pzImageView.length; i++)
		{
			pazzles[i] = (ImageView) findViewById(pzImageView[i]);
			pazzles[i].setVisibility(View.GONE);
		}
		setImageResource(pazzles);
	}

	private void setImageResource(ImageView[] pazzles)
	{
		pazzleCard = PuzzleCards.getCards(pazzles);
		// Cards 0 to 2 form the left column at 178 by 161 scaled units.
		for (int i = 0; i < 3; i++)
		{
			pazzles[i].setImageResource(pazzleCard[i].getImgResours());
			DisplayConfiguration.setSizeViewScale(pazzles[i], 178, 161);
		}
		for (int i = 3; i < pazzles.length; i++)
		{
			pazzles[i].setImageResource(pazzleCard[i].getImgResours());
			DisplayConfiguration.setSizeViewScale(pazzles[i], 161, 161);
		}
		DisplayConfiguration.setPositionScaleXY(pazzles[0], 30, 180);
		DisplayConfiguration.setPositionScaleXY(pazzles[1], 30, 374);
		DisplayConfiguration.setPositionScaleXY(pazzles[2], 30, 574);
		DisplayConfiguration.setPositionScaleXY(pazzles[3], 300, 180);
		DisplayConfiguration.setPositionScaleXY(pazzles[4], 300, 374);
		DisplayConfiguration.setPositionScaleXY(pazzles[5], 300, 574);
		// The right-hand cards tilt alternately by 5 and -5 degrees.
		DisplayConfiguration.rotate(pazzles[3], 5);
		DisplayConfiguration.rotate(pazzles[4], -5);
		DisplayConfiguration.rotate(pazzles[5], 5);
		// Cards 3 to 5 end at 180 by 180, overriding the size set above.
		for (int i = 3; i < 6; i++)
			DisplayConfiguration.setSizeViewScale(pazzles[i], 180, 180);
		// Every dealt card reports its touches to this activity.
		for (PuzzleCard pc : pazzleCard)
			pc.getView().setOnTouchListener(this);
	}

	public void setupMenu()
	{
		ImageView home = (ImageView) findViewById(R.id.home_pazzle);
		ImageView sound = (ImageView) findViewById(R.id.sound_pazzle);
		ImageView next = (ImageView) findViewById(R.id.next_pazzle);
		DisplayConfiguration.setSizeViewScale(home, 65, 65);
		DisplayConfiguration.setSizeViewScale(sound, 65, 65);
		DisplayConfiguration.setSizeViewScale(next, 65, 65);
		DisplayConfiguration.setPositionScale(home, 25, 77, 0, 0);
		DisplayConfiguration.setPositionScale(sound, 400, 58, 0, 0);
		DisplayConfiguration.setPositionScale(next, 315, 58, 0, 0);
		// The next button starts hidden.
		next.setVisibility(View.GONE);
	}
	
	void setFullScreenReclams()
	{
		// First instance: the flag is false, so nothing loads and it becomes true; the next
		// instance loads the ad and sets it back to false.
		if(isShowAd)
		{
			interstitialAd=Banner.setReklamaBannerFullScreen(this, getString(R.string.puzzle_full));
			isShowAd = false;
		}
		else
		{
			isShowAd = true;
		}
	}
	@Override
	public void onPause()
	{
		pazzleGame.pause();
		if(adView!=null)
		adView.pause();
		super.onPause();
		// Shows the interstitial on leaving this screen if this instance loaded one.
		if(interstitialAd!=null)
		interstitialAd.show();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(adView!=null)
		adView.resume();
		mediaControl.startBacgroundMusic();
	}

	@Override
	protected void onDestroy()
	{
		pazzleGame.destroy();
		super.onDestroy();
	}
}
