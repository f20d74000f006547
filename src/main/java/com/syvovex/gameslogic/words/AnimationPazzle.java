/*
 * Builds Android view animations with a given duration in milliseconds: a translate between two
 * points and a scale between two factor pairs. Each builder logs its four coordinates under the
 * "Animation" tag.
 */
package com.syvovex.gameslogic.words;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationPazzle {

	public static Animation getTranslateAnimation(float fromX, float toX, float fromY, float toY, int time){
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		Log.d("Animation",fromX+"  "+toX+" "+fromY+" "+toY);
		animation.setDuration(time);
		return animation;
	}
	public static Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int time){
		// The six-argument ScaleAnimation takes its pivot in absolute pixels, so scaling centres
		// on the point 50 px right and 50 px down from the view's top-left corner, not on its
		// middle.
		Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,50f,50f);
		Log.d("Animation",fromX+"  "+toX+" "+fromY+" "+toY);
		animation.setDuration(time);
		return animation;
	}
}
