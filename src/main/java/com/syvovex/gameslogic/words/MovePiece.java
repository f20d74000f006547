/*
 * Decides whether a touch has reached a piece's stored position. The touch point is shifted back
 * by the given width and height offsets, and a match on both axes marks the piece as done.
 */
package com.syvovex.gameslogic.words;

import android.util.Log;
import android.view.MotionEvent;

import com.syvovex.framework.DisplayConfiguration;

public class MovePiece {

	public static boolean checkPosition(Piece piece, MotionEvent event,
			int widthView, int heightView) {
		int x = (int) event.getX() - widthView;
		int y = (int) event.getY() - heightView;
		Log.d("checkPosition","begin");

		// Bounds are strict on each side. Example: border 30 and shifted x 100 accept a piece x
		// from 71 to 129.
		if (piece.getPositionX() < x + DisplayConfiguration.borderForCheckPosition
				&& piece.getPositionX() > x - DisplayConfiguration.borderForCheckPosition
				&& piece.getPositionY() < y + DisplayConfiguration.borderForCheckPosition
				&& piece.getPositionY() > y- DisplayConfiguration.borderForCheckPosition) {
			piece.setDone(true);
			Log.d("checkPosition","false");
			return true;
		}
		Log.d("checkPosition","true");
		return false;
	}

}
