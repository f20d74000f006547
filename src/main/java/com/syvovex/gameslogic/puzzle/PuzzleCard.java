package com.syvovex.gameslogic.puzzle;

import android.widget.ImageView;

/**
 * One card of the animal puzzle: a base that stays in place, or the piece that fits on it. A base
 * and its piece share a pair number.
 */
public class PuzzleCard {

    private ImageView view;
    private int imgResours;
    private int pair;
    private boolean isBase;
    private boolean isPlaced = false;

    public PuzzleCard(ImageView view, int imgResours, int pair, boolean isBase) {
        this.view = view;
        this.imgResours = imgResours;
        this.pair = pair;
        this.isBase = isBase;
    }

    public ImageView getView() {
        return view;
    }

    public int getImgResours() {
        return imgResours;
    }

    public int getPair() {
        return pair;
    }

    public boolean isBase() {
        return isBase;
    }

    public boolean isPlaced() {
        return isPlaced;
    }

    public void setPlaced(boolean placed) {
        isPlaced = placed;
    }
}
