/*
 * Reads from the app's asset folder: it lists a folder, picks one file name at random, or decodes
 * an asset into a Bitmap. Each loader keeps only the last bitmap it decoded, so a loader should
 * serve one image at a time.
 */
package com.syvovex.gameslogic.words;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class AssetsFileLoader {
	Context context;
	AssetManager manager;
	Bitmap bitmap;
	Drawable dravable;
	public AssetsFileLoader(Context context) {
		this.context = context;
		manager = context.getAssets();


	}
	public String [] getNameFiles(String path) throws IOException{

		return manager.list(path);
	}
	public String getRandomFile(String path) throws IOException{
		String[] names = getNameFiles(path);
		// Throwing here keeps nextInt away from a bound of 0, which would throw
		// IllegalArgumentException instead; callers can catch FileNotFoundException as an
		// IOException.
		if(names.length == 0) throw new FileNotFoundException(path);
		Random rand = new Random();
		int int_random = rand.nextInt(names.length);
		return names[int_random];
	}
	public Bitmap getBitmap(String path) throws IOException {
		// the previously loaded bitmap is released before loading a new one
		if(bitmap!=null){
			bitmap.recycle();
		}
		// A bitmap returned by an earlier call on the same loader has been recycled by this point
		// and can no longer be drawn.
		InputStream stream = context.getAssets().open(path);
		bitmap = BitmapFactory.decodeStream(stream);
		stream.close();

		return bitmap;
	}
	public Drawable getDrawableFromPath(String path){

		// createFromPath reads a filesystem path, not an asset path, so asset names from
		// getNameFiles do not resolve here.
		return BitmapDrawable.createFromPath(path);
	}
}
