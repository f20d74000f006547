package com.syvovex.gameslogic.charsgame;

import com.syvovex.R;
import com.syvovex.gameslogic.words.PazzleWords;

/**
 * The letter cards of the find-the-letter game, one per word of PazzleWords: the letter card, the
 * letter's sound, then the word that starts with it (its sound and picture) and the letter's text.
 * The arrays are parallel, so they must keep the same length and order.
 */
public class CardsInfo {

    public static Integer[] CardsPic = new Integer[]{R.drawable.char_0, R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
            R.drawable.char_4, R.drawable.char_11, R.drawable.char_12, R.drawable.char_13, R.drawable.char_17, R.drawable.char_18};
    public static int[] CardsSound = new int[]{R.raw.letter_0, R.raw.letter_1, R.raw.letter_2, R.raw.letter_3,
            R.raw.letter_4, R.raw.letter_11, R.raw.letter_12, R.raw.letter_13, R.raw.letter_17, R.raw.letter_18};
    public static int[] CardsSoundName = PazzleWords.soundsOfWords;
    public static Integer[] CardsPicName = PazzleWords.picturesOfWords;
    public static String[] CardsTextName = new String[]{"А", "Б", "В", "Г", "Д", "К", "Л", "М", "Р", "С"};
}
