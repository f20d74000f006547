package com.syvovex.gameslogic.puzzle;

import android.widget.ImageView;

import com.syvovex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The animal pairs of the puzzle: {base, piece} drawables, a base and its piece in one colour.
 */
public class PuzzleCards {

    public static int[][] Pairs = new int[][]{
            {R.drawable.puzzle_base_1, R.drawable.puzzle_piece_1},
            {R.drawable.puzzle_base_2, R.drawable.puzzle_piece_2},
            {R.drawable.puzzle_base_3, R.drawable.puzzle_piece_3},
            {R.drawable.puzzle_base_4, R.drawable.puzzle_piece_4}};

    /**
     * Deals three random pairs: the bases go to pazzles[0..2] and their pieces to pazzles[3..5] in
     * mixed order, so cards[i] belongs to pazzles[i].
     */
    public static PuzzleCard[] getCards(ImageView[] pazzles) {
        List<Integer> pairs = new ArrayList<>();
        for (int i = 0; i < Pairs.length; i++) {
            pairs.add(i);
        }
        Collections.shuffle(pairs);
        List<Integer> pieces = new ArrayList<>(pairs.subList(0, 3));
        Collections.shuffle(pieces);

        PuzzleCard[] cards = new PuzzleCard[6];
        for (int i = 0; i < 3; i++) {
            cards[i] = new PuzzleCard(pazzles[i], Pairs[pairs.get(i)][0], pairs.get(i), true);
            cards[i + 3] = new PuzzleCard(pazzles[i + 3], Pairs[pieces.get(i)][1], pieces.get(i), false);
        }
        return cards;
    }
}
