/*
 * Keeps process-wide screen size and scale factors against a 480x800 portrait design, and lays out
 * views by writing their layout params from those factors. setDisplayMetrics must run first: until
 * then every scale factor is 1 and the sizes are the 480x800 defaults. Each helper reads the
 * static fields that setDisplayMetrics sets. move clamps a dragged view inside the screen, and
 * rotate replaces an ImageView's bitmap with a turned copy.
 */
package com.syvovex.framework;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DisplayConfiguration {

    public static final String LOG_SIZE = "SIZE";
    /**
     * Stored as portrait: width is the shorter side and height the longer, whatever the device
     * orientation.
     */
    public static int height = 800;
    public static int width = 480;
    /**
     * Design-space size that scaleX and scaleY divide by.
     */
    public static int xHeight = 800;
    public static int xWidth = 480;
    public static float scaleX = 1, scaleY = 1;
    public static int borderForCheckPosition;
    /**
     * Unscaled base of bannerDontCover, so each setDisplayMetrics rebuilds the scaled value from
     * it and repeated calls do not compound.
     */
    private static int _bannerDontCover = 65;
    private static int bannerDontCover = 65;

    public DisplayConfiguration() {

    }

    public DisplayConfiguration(Context context) {
        setDisplayMetrics(context);

    }

    public static void setDisplayMetrics(Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // A zero width leaves the previous size in place. Landscape metrics are swapped, so
        // 1920x1080 and 1080x1920 both give width 1080 and height 1920.
        if (metrics.widthPixels > 0) {
            if (metrics.widthPixels > metrics.heightPixels) {
                width = metrics.heightPixels;
                height = metrics.widthPixels;

            } else {
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            }
        }

        Log.d("SiZE", width + "x" + height);
        // Example with 1080x1920: scaleX = 1080/480 = 2.25, scaleY = 1920/800 = 2.4,
        // borderForCheckPosition = 45, bannerDontCover = (int) 146.25 = 146.
        scaleX = (float) width / xWidth;
        scaleY = (float) height / xHeight;
        Log.d("scale", scaleX + "x" + scaleY);
        borderForCheckPosition = (int) (20 * scaleX);
        bannerDontCover = (int) (_bannerDontCover * scaleX);
    }

    public static void setSizeView(View v, int size) {
        v.getLayoutParams().height = size;
        v.getLayoutParams().width = size;

    }

    public static void setSizeView(View v, int x, int y) {
        v.getLayoutParams().height = y;
        v.getLayoutParams().width = x;
    }

    public static void setSizeViewScale(View v, int size_x, int size_y) {
        v.getLayoutParams().height = (int) (size_y * scaleX);
        v.getLayoutParams().width = (int) (size_x * scaleX);
        Log.d(LOG_SIZE, size_y * scaleX + " - " + size_x * scaleX
                + "; " + scaleX + " - y=" + scaleY);
    }

    /**
     * Either branch gives height from scaleX and width from scaleY; the branches differ only in
     * the order of the assignments. With scaleX 2.25 and scaleY 2.4, a 100x50 request becomes 240
     * wide and 112 high.
     */
    public static void setSizeViewScaleWithXY(View v, int size_x, int size_y) {

        if (scaleX < scaleY) {
            v.getLayoutParams().height = (int) (size_y * scaleX);
            v.getLayoutParams().width = (int) (size_x * scaleY);
        } else {
            v.getLayoutParams().width = (int) (size_x * scaleY);
            v.getLayoutParams().height = (int) (size_y * scaleX);
        }
    }

    /**
     * Needs the view's layout params to be MarginLayoutParams, or the cast throws
     * ClassCastException; the other position helpers share this precondition. Setting the params
     * again passes the change to the view.
     */
    public static void setPosition(View v, int x, int y, int x2, int y2) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins(x, y, x2, y2);
        v.setLayoutParams(lp);
    }

    /**
     * Uses only x and y, both scaled by scaleX, and sets the right and bottom margins to zero.
     */
    public static void setPositionScale(View v, int x, int y, int x2, int y2) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins((int) (x * scaleX), (int) (y * scaleX), 0, 0);
        v.setLayoutParams(lp);
    }

    public static void setPositionScaleXY(View v, int x, int y) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins((int) (x * scaleX), (int) (y * scaleY), -70, -70);
        v.setLayoutParams(lp);
    }

    /**
     * Scaling y by scaleX as well keeps the offset's proportions on screens whose aspect differs
     * from the design.
     */
    public static void setPositionScaleXNotY(View v, int x, int y) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins((int) (x * scaleX), (int) (y * scaleX), 0, 0);
        v.setLayoutParams(lp);
        Log.d(LOG_SIZE, ((int) (x * scaleX) * scaleX) + " - "
                + ((int) (y * scaleX) * scaleX) + "; " + scaleX + " - y=" + scaleY);
    }

    /**
     * Places the view at the touch point less the offsets, clamped to the screen. Example with
     * width 480, a view 100 wide, touch x 450 and offset 10: 450 + 100 - 10 = 540 is not below
     * 480, so left = 380 and the right edge is pinned. A negative x - offset leaves left at 0.
     * With margin_banner_top, the lowest bottom edge is height less bannerDontCover.
     */
    public static void move(View _view, MotionEvent event, int offset_x, int offset_y, boolean margin_banner_top) {

        int left = 0, top = 0;
        int margin_banner = 0;
        if (margin_banner_top) {
            margin_banner = bannerDontCover;
        }

        if (event.getX() + _view.getWidth() - offset_x < width) {
            if (event.getX() - offset_x > 0)
                left = (int) event.getX() - offset_x;
        } else
            left = width - _view.getWidth();

        if (event.getY() + _view.getHeight() - offset_y < height - margin_banner) {
            if (event.getY() - offset_y > 0)
                top = (int) event.getY() - offset_y;
        } else
            top = height - margin_banner - _view.getHeight();

        // Right and bottom margins stay 0 unless the view, measured from the raw touch point,
        // would reach the screen edge; then they take the full width or height.
        int right = _view.getWidth() + (int) event.getX() + 1;
        int bottom = _view.getHeight() + (int) event.getY() + 1;
        if (right < width) {
            right = 0;
        } else {
            right = width;
        }
        if (bottom < height) {
            bottom = 0;
        } else {
            bottom = height;
        }

        setPosition(_view, left, top, right, bottom);

    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. The source is the current image,
     * so two calls with 90 leave it turned 180 degrees.
     */
    public static void rotate(ImageView v, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        BitmapDrawable drawable = (BitmapDrawable) v.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        v.setImageBitmap(rotatedBitmap);

    }
}
