/*
 * Runs a word puzzle in which the letters of a picture's name are dragged onto matching
 * transparent slots. onCreate takes the word from the "wordIndex" extra, or picks one at random,
 * and lays out the picture. It places the transparent slot pieces first and the movable letters
 * above them. It then loads the sounds and installs a root touch listener. A letter's ACTION_DOWN
 * records the grabbed view and grab offsets, and the root listener moves that view until it snaps
 * onto a slot. Once no slot is left undone, balloons and applause play and a timer later shows the
 * next button, which restarts the activity with the following index.
 */
package com.syvovex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.Balloons;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;
import com.syvovex.framework.SoundControl;
import com.syvovex.gameslogic.words.AnimationPazzle;
import com.syvovex.gameslogic.words.DrawableAplication;
import com.syvovex.gameslogic.words.Letters;
import com.syvovex.gameslogic.words.MovePiece;
import com.syvovex.gameslogic.words.PazzleFild;
import com.syvovex.gameslogic.words.PazzleWords;
import com.syvovex.gameslogic.words.Piece;

import java.io.IOException;
import java.util.Random;

public class PazzleActivity extends Activity implements OnTouchListener
{
	DrawableAplication drawableAplication;
	DisplayConfiguration display;
	private SoundControl soundControl;
	/**
	 * Default picture; onCreate overwrites it in both branches, as it does namePicture.
	 */
	private Integer picture = R.drawable.pic1;
	private String namePicture="арбуз";
	private int wordIndex;
	ImageView pazzleImage;
	/**
	 * Movable letter pieces; the code treats each view's id as its index here and in
	 * lettersSounds.
	 */
	Piece[] word;
	/**
	 * Target slots; a letter snaps only onto a not-done slot with the same letter.
	 */
	Piece[] transparentWord;
	RelativeLayout pazzleLayout;
	View viewToMove;
	private Integer[] lettersSounds;
	/**
	 * True from a letter's ACTION_DOWN until that letter snaps or the finger lifts; the root
	 * listener ignores events while it is false.
	 */
	boolean touchFlag;
	private AdView adView;
	/**
	 * Touch point inside the grabbed view at ACTION_DOWN, passed on so the view does not jump
	 * under the finger.
	 */
	int offset_x;
	int offset_y;
	private ImageView[] ballonsView;
	private Animation animAlpha;
	private ImageView nextPazzle;
	private Animation nextButtonAnimation;
	private int clickSound;
	private int ballonSound;	
	private int wordSound;
	private int aplauzSound;
	private boolean isPazzleImageHasListener = false;
	private InterstitialAd interstitialAd;
	private CountDownTimer wordTimer;
	MediaControl mediaControl; 
	/**
	 * Static, so it survives across instances; onDestroy flips it, and only the instances created
	 * while it is true load an interstitial.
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
		setContentView(R.layout.activity_pazzle);
		touchFlag=false;
		display = new DisplayConfiguration();
		display.setDisplayMetrics(PazzleActivity.this);
		mediaControl = new MediaControl(this);
		adView=Banner.setReklamaBanner(this, getString(R.string.pazzle_banner), AdSize.BANNER, true, (LinearLayout)findViewById(R.id.banner_reklama_pazzle));
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			wordIndex = extras.getInt("wordIndex");
			picture=PazzleWords.picturesOfWords[wordIndex];
			namePicture=PazzleWords.words[wordIndex];		    
		}
		else
		{
			// nextInt(length) yields 0 to length-1; with 10 words, indices 0..9.
			wordIndex = new Random().nextInt(PazzleWords.picturesOfWords.length);
			picture=PazzleWords.picturesOfWords[wordIndex];
			namePicture=PazzleWords.words[wordIndex];
		}
		soundControl=new SoundControl(this, 4);
		pazzleLayout =(RelativeLayout)findViewById(R.id.pazzleRelative);
		pazzleImage =(ImageView)findViewById(R.id.pazzleImage);
		pazzleImage.setImageResource(picture);
		setImage();
		drawableAplication =new DrawableAplication(this);
		// Slots go in first so the letters added afterwards are drawn on top of them.
		transparentWord = drawableAplication.createTransparentWordToPieces(PazzleFild.LettersTransparentPath, namePicture);
		setLettersOnFild(transparentWord);	
		word =drawableAplication.createWordToPieces(PazzleFild.LettersPath, namePicture);
		setLettersOnFild(word);
		setOnTouchListener(word);
		setupSounds();
		configurations();
		DisplayConfiguration.setSizeViewScale(findViewById(R.id.homePazzle),59,53);
		DisplayConfiguration.setPositionScaleXY(findViewById(R.id.homePazzle), 28,24);
		// Receives the drag once a letter's own listener has returned false for ACTION_DOWN;
		// returning true keeps the rest of the gesture coming here.
		findViewById(android.R.id.content).getRootView().setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				Log.d("Event", "down");
				if(touchFlag)
				{
					switch(event.getAction())
					{
					case MotionEvent.ACTION_UP:
						Log.d("Event", "Up!!!!!!!!!!!!!!!");
						touchFlag=false;   
						break;
					case MotionEvent.ACTION_MOVE:
						for (Piece piece : transparentWord)
						{
							if (piece.isDone()==false)
							{
								// Compares the grabbed letter, found by view id in word, with this
								// slot's letter.
								if(piece.getLetter()==word[getId(viewToMove)].getLetter())
								{
									if(MovePiece.checkPosition(piece, event, offset_x, offset_y))
									{
										soundControl.playSound(clickSound);
										touchFlag=false;
										// Snaps the letter to the slot's coordinates and removes
										// its listener so it can no longer be grabbed.
										DisplayConfiguration.setPosition(word[viewToMove.getId()].getImage(), piece.getPositionX(), piece.getPositionY(), 0, 0);
										viewToMove.setOnTouchListener(null);
										viewToMove.startAnimation(AnimationPazzle.getScaleAnimation(1.2f, 1, 1.2f, 1, 500));
									}
								}
							}
						}
						if(touchFlag==true)
						{
							DisplayConfiguration.move(viewToMove, event, offset_x, offset_y, true);
						}
						else
						{
							// Set to true if any slot is still undone, so the game ends only when
							// every slot is done.
							boolean isAllDone=false;
							for(Piece p:transparentWord)
							{
								if(p.isDone()==false)
								isAllDone=true;
							}
							if(isAllDone==false)
							{
								nextGame();
								Log.d("GAME!!!","GAME OVER");
							}
						}
						Log.d("Event", "Move  x "+ event.getX() + ", y"+event.getY());
					}
				}
				return true;
			}
		});
		mediaControl.playSound(PazzleWords.soundsOfWords[wordIndex]);
		if(isShows)
		interstitialAd = Banner.setReklamaBannerFullScreen(this,getString(R.string.pazzle_full));
	}
		
	/**
	 * Adds each piece to the layout at its own coordinates with a scaled 67 by 67 size.
	 */
	private void setLettersOnFild(Piece[] word)
	{
		for(Piece p:word)
		{
			pazzleLayout.addView(p.getImage());
			DisplayConfiguration.setPosition(p.getImage(), p.getPositionX(), p.getPositionY(), 0, 0);
			DisplayConfiguration.setSizeViewScale(p.getImage(), 67,67);
		}
	}

	/**
	 * Removing and re-adding the view makes it the last child, so the grabbed letter draws above
	 * all others while dragged.
	 */
	private void setLettersUP(View view)
	{
		pazzleLayout.removeView(view);
		pazzleLayout.addView(view);
	}
	
	private void setImage()
	{
		// Scales a 390 by 390 design size by the display factors; with scaleX 2 the width becomes
		// 780 px.
		int img_width = (int)(390*DisplayConfiguration.scaleX),img_height =(int)(390*DisplayConfiguration.scaleY);
		DisplayConfiguration.setSizeView(pazzleImage, img_width, img_height);
		int img_y = (int)(50*DisplayConfiguration.scaleY);		
		DisplayConfiguration.setPosition(pazzleImage, 0, img_y, 0,0);
	}
	
	/**
	 * Only pieces not yet done get this activity as their listener.
	 */
	private void setOnTouchListener(Piece[] word)
	{
		for(Piece p:word)
		{	
			if (p.isDone()==false)
				p.getImage().setOnTouchListener(this);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		Log.d("Event", "down");	 
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			offset_x = (int) event.getX();
			offset_y = (int) event.getY();
			viewToMove=view;
			touchFlag=true;
			Log.d("Event", "down");
			setLettersUP(view);
			soundControl.playSound(lettersSounds[getId(view)]);
		}
			// Returns false so the letter does not consume the gesture and the root listener gets
			// the moves.
			return false;	 
	}

	private int getId(View view)
	{
		try
		{	return Integer.valueOf(view.getId());}
		catch(NumberFormatException e)
		{return -1;}
	}

	public void goToHome(View view)
	{
		finish();
	}
	
	/**
	 * Loads one sound per letter, in word order, so lettersSounds[i] belongs to word[i].
	 */
	private void setupSounds()
	{
		lettersSounds=new Integer[word.length];
		for(int count=0;count<word.length;count++)
			lettersSounds[count]=soundControl.loadSound(Letters.LettersSound[word[count].getLetter()]);
		
	}
	
	public void clickNextGame(View view)
	{
		// Wraps to the start: with 10 words, index 9 becomes 0.
		if((wordIndex+1)<PazzleWords.words.length)
		++wordIndex;
		else
		wordIndex=0;
		Intent intent = new Intent(this,   PazzleActivity.class);
		intent.putExtra("wordIndex", wordIndex);
		startActivity(intent);
		// Releases this instance's sounds before finishing, since a fresh instance with the new
		// index takes over.
		soundControl.onDestroy();
		finish();
	}
	
	private void nextGame()
	{
		Balloons.setupBalls(pazzleLayout, ballonsView, ballonSound,soundControl);
		soundControl.playSound(aplauzSound);
		// After 4.5 s of balloons and applause, the word is spoken and the next button appears.
		// onTick does nothing. onDestroy cancels it.
		wordTimer = new CountDownTimer(4500, 1000)
		{
			public void onTick(long millisUntilFinished)  {}
			public void onFinish()
			{
				playWorsSound();
				nextPazzle.setVisibility(View.VISIBLE);
				nextPazzle.startAnimation(nextButtonAnimation);		
			}
		}.start();
	}

	/**
	 * Sets up the hidden next button, its animations and the shared sound ids; these must load
	 * before nextGame or playWorsSound use them.
	 */
	private void configurations()
	{
		nextPazzle = (ImageView)findViewById(R.id.button_pazzle_next);
		DisplayConfiguration.setPositionScale(nextPazzle, 180, 560, 0,0);
		DisplayConfiguration.setSizeViewScale(nextPazzle, 128, 128);
		animAlpha = AnimationUtils.loadAnimation(this, R.anim.scale_letter);
		nextButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.flying_up_down);
		ballonSound=soundControl.loadSound(R.raw.baloon);
		clickSound=soundControl.loadSound(R.raw.isplace);
		aplauzSound=soundControl.loadSound(R.raw.aplauz);
		wordSound=soundControl.loadSound(PazzleWords.soundsOfWords[wordIndex]);
		try
		{
			ballonsView=Balloons.getImageViews(this, "balls", 17);			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Speaks the word and pulses the picture; the flag makes sure the picture gets its
	 * tap-to-replay listener only once.
	 */
	private void playWorsSound()
	{
		soundControl.playSound(wordSound);
		pazzleImage.startAnimation(animAlpha);
		if(isPazzleImageHasListener == false)
		{
			pazzleImage.setOnTouchListener(new OnTouchListener()
			{				
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// Each new press on the picture replays the word and animation.
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					playWorsSound();
				return true;
				}
			});
			isPazzleImageHasListener=true;
		}
	}
	
	@Override
	public void onPause()
	{
		mediaControl.pause();
		if(adView!=null)
		adView.pause();
		// Only instances created while isShows was true hold an interstitial, so this shows it if
		// one was loaded.
		if(isShows)
			if(interstitialAd!=null)
				interstitialAd.show();
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy()
	{
		mediaControl.close();
		// Cancelling stops onFinish from touching views after the activity is gone.
		if(wordTimer!=null)
		wordTimer.cancel();
		soundControl.onDestroy();
		isShows=!isShows;
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(adView!=null)
		adView.resume();
		// Restarts the background music that onPause paused.
		mediaControl.startBacgroundMusic();
	}
}
