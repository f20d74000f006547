/*
 * One puzzle letter: its view, its target or current position, its Letters index, an id, and
 * whether it has been placed.
 */
package com.syvovex.gameslogic.words;

import android.widget.ImageView;

public class Piece {
	private ImageView image;
	private int positionX;
	private int positionY;
	private int letter;
	private int id;
	private boolean isDone = false;

	public Piece(ImageView image, int positionX, int positionY, int letter,
			int id) {
		this.image = image;
		// The view's id is set to the same value, so getImage().getId() matches getId(); pieces
		// built for the target row get ids of 0 or below.
		this.image.setId(id); 
		this.positionX = positionX;
		this.positionY = positionY;
		this.letter = letter;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public ImageView getImage() {
		return image;
	}

	public boolean isDone() {
		return isDone;
	}

	/**
	 * MovePiece.checkPosition sets this to true when a touch lands close enough to the piece's
	 * position.
	 */
	public void setDone(boolean b) {
		isDone = b;
	}

	public int getPositionX() {
		return positionX;
	}

	public int getPositionY() {
		return positionY;
	}

	public int getLetter() {
		return letter;
	}

	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}

	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}
}
