/*
 * Puts an image from the assets onto a view as its background, either a named file or a random
 * file from a folder. Each call makes a fresh AssetsFileLoader, decodes the bitmap, wraps it in a
 * BitmapDrawable with the context's resources for density, and sets it on the view. Any exception
 * is caught and dropped, which leaves the view's background as it was.
 */
package com.syvovex.gameslogic.words;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.IOException;

public class BackgroundDrawable {
    public static final String SPINNER_BG_PATH = "pazzle/bg";

    /**
     * Holds only the most recent bitmap; because the loader is new on each call, that loader's
     * recycle step never frees the previous bitmap.
     */
    Bitmap bitmap = null;

    public void setBg(Context context, View view, String path){
        try {
            AssetsFileLoader fileLoader = new AssetsFileLoader(context);
            bitmap = fileLoader.getBitmap(path);
            BitmapDrawable background = new BitmapDrawable(context.getResources(), bitmap);
            // setBackground only exists from API 16 (Jelly Bean), so older devices go through the
            // deprecated setBackgroundDrawable.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(background);
            }else
            {
                view.setBackground(background);
            }
        } catch (Exception e){
        }
    }

    /**
     * Does the same as setBg: the letter image also becomes the view's background, not an
     * ImageView source.
     */
    public void setImage(Context context, View view, String path){
        try {
            AssetsFileLoader fileLoader = new AssetsFileLoader(context);
            bitmap = fileLoader.getBitmap(path);
            BitmapDrawable background = new BitmapDrawable(context.getResources(), bitmap);

            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(background);
            }else
            {
                view.setBackground(background);
            }
        } catch (Exception e){
        }
    }

    /**
     * Builds path + "/" + name, for example "pazzle/bg/bg3.jpg". If listing the folder fails or
     * finds no file, "bg0.jpg" in that folder is used.
     */
    public void setRandomBackground(Context context, View view, String path){

        AssetsFileLoader fileLoader = new AssetsFileLoader(context);
        String filePath = "";
        try {
            // getRandomFile returns a bare name, so the slash is added here to join it to the
            // folder.
            filePath = "/"+fileLoader.getRandomFile(path);

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("Files","- no files");
            filePath = "/bg0.jpg";
        }

        setBg(context, view, path+filePath);

    }
}
