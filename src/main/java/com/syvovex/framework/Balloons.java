/*
 * Loads random images from an asset folder into new ImageViews, then adds them to a layout and
 * moves them up the screen like balloons. getImageViews must complete before setupBalls, which
 * adds every view it is given. Tapping a ball hides it, and on API 14 and later it also plays
 * endSound through the given SoundControl. The version check chooses ObjectAnimator on newer
 * systems and TranslateAnimation on older ones.
 */
package com.syvovex.framework;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.syvovex.gameslogic.words.AssetsFileLoader;

import java.io.IOException;
import java.io.InputStream;

public class Balloons{
	
	protected static final String folder = "balls";
	
	public static void setupBalls(final ViewGroup layout, final ImageView[] imageViews,
			final int endSound, final SoundControl soundControl){
					
			// Below API 14 the TranslateAnimation path is used, and it ignores endSound and
			// soundControl.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				setupBallsAfterV14(layout, imageViews, endSound, soundControl);
			}else{
				setupBallsBeforeV14(layout, imageViews);
			}
	}
	
	/**
	 * As with the spinner helper, end is a width: (3000, 6500) gives 3000..9499 ms.
	 */
	private static int getRendomeTime(int start, int end){
		return start+(int)(Math.random()*end);
	}
	
	/**
	 * Each slot gets a file picked at random from the folder, with repeats allowed. An IOException
	 * stops the loop, and any later slots stay null.
	 */
	public static ImageView[] getImageViews(final Context context, final String folderPath,
			final int viewsCount) throws IOException{
		
		final String[] filesPath = 
				new AssetsFileLoader(context).getNameFiles(folderPath);
		final ImageView[] iViews = new ImageView[viewsCount];
		
		// This thread fills the array, and it is returned only once every slot holds its view, as
		// setupBalls adds each one.
		Thread loader = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				for(int i = 0;i < iViews.length; i++){
					// getRendomeTime(0, n) gives an index from 0 to n-1, which is inside
					// filesPath.
					InputStream stream = context.getAssets().open(folderPath+"/"
							+filesPath[getRendomeTime(0,filesPath.length)]);
					Bitmap bitmap = BitmapFactory.decodeStream(stream);
					stream.close();
					 iViews[i] = new ImageView(context);
					 Log.d("Loading", "NEW");
					 iViews[i].setImageBitmap(bitmap);
					 Log.d("Loading", "POST");
				}
				}catch(IOException e){e.printStackTrace();}
			}
		});
		loader.start();
		try{
			// join blocks the calling thread until every bitmap is decoded, so the array is
			// complete when it is returned.
			loader.join();
		}catch(InterruptedException e){e.printStackTrace();}
		Log.d("Loading", "BITMAPS ALL READY");
		return iViews;
	}
	
	public static void setupBallsBeforeV14(final ViewGroup layout,
			final ImageView[] imageViews){
		
		for(final ImageView ball:imageViews){
			// The view is drawn starting height+500 below its place and slides up to its layout
			// position.
			Animation fadeIn = new TranslateAnimation(0,0,
					DisplayConfiguration.height+500, 0);
			fadeIn.setRepeatMode(Animation.REVERSE);
			fadeIn.setDuration(getRendomeTime(2500, 4500));
			fadeIn.setInterpolator(AnimationUtils.loadInterpolator(layout.getContext(),
			    android.R.anim.linear_interpolator));
			layout.addView(ball);
			ball.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
				}
			});
			DisplayConfiguration.setSizeViewScale(ball, 250, 250);
			// The x position is random in -100..349 and the y position is -500, after the view is
			// scaled to 250 by 250.
			DisplayConfiguration.setPositionScale(ball,
					getRendomeTime(-100, 450), -500, 0, 0);
			ball.setAnimation(fadeIn);
			ball.startAnimation(fadeIn);
		}
	 }
	
	@SuppressLint("NewApi")
	protected static void setupBallsAfterV14(final ViewGroup layout,
			final ImageView[] imageViews, final int endSound,
			final SoundControl soundControl){	
		for(final ImageView ball:imageViews){
			layout.addView(ball);
			 // The ball moves from the screen height up to -750 once, with no repeat, over
			 // 3000..9499 ms.
			 ObjectAnimator anim = ObjectAnimator.ofFloat(ball,
					 View.TRANSLATION_Y, DisplayConfiguration.height, -750);
			 anim.setRepeatCount(0);
			 anim.setDuration(getRendomeTime(3000, 6500));
			 ball.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					soundControl.playSound(endSound);
				}
			});
			DisplayConfiguration.setSizeViewScale(ball, 250, 250);
			DisplayConfiguration.setPositionScale(ball,
					getRendomeTime(-100, 450), 0, 0, 0);
			 anim.start();
		}
	}
	
	public void onDestroy(){
		
	}

}
