package com.syvovex.gameslogic.words;

import com.syvovex.R;

/**
 * The Russian alphabet. A letter's index names its images in assets (pazzle/letters/N.png and
 * pazzle/letterstransparent/N.png) and picks its sound in LettersSound.
 */
public class Letters {

	public static final String Alphabet = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";

	/**
	 * The sound of each letter, indexed like Alphabet.
	 */
	public static int[] LettersSound = new int[]{
			R.raw.letter_0, R.raw.letter_1, R.raw.letter_2, R.raw.letter_3, R.raw.letter_4,
			R.raw.letter_5, R.raw.letter_6, R.raw.letter_7, R.raw.letter_8, R.raw.letter_9,
			R.raw.letter_10, R.raw.letter_11, R.raw.letter_12, R.raw.letter_13, R.raw.letter_14,
			R.raw.letter_15, R.raw.letter_16, R.raw.letter_17, R.raw.letter_18, R.raw.letter_19,
			R.raw.letter_20, R.raw.letter_21, R.raw.letter_22, R.raw.letter_23, R.raw.letter_24,
			R.raw.letter_25, R.raw.letter_26, R.raw.letter_27, R.raw.letter_28, R.raw.letter_29,
			R.raw.letter_30, R.raw.letter_31, R.raw.letter_32};

	/**
	 * Index of a one-letter string in Alphabet, in either case; -1 for anything else.
	 */
	public static int getLetterIndex(String letter) {
		return Alphabet.indexOf(letter.toLowerCase());
	}
}
