package com.syvovex.gameslogic.words;

import com.syvovex.R;

/**
 * Parallel tables of the word puzzle: each word with its picture and its spoken sound. Words have
 * 3 to 7 letters, as PazzleFild lays out.
 */
public class PazzleWords {

	public static String[] words = new String[]{"арбуз", "банан", "волк", "гриб", "дыня",
			"кот", "лисица", "машина", "ромашка", "сова"};

	public static Integer[] picturesOfWords = new Integer[]{R.drawable.pic1, R.drawable.pic2,
			R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6, R.drawable.pic7,
			R.drawable.pic8, R.drawable.pic9, R.drawable.pic10};

	public static int[] soundsOfWords = new int[]{R.raw.word1, R.raw.word2, R.raw.word3,
			R.raw.word4, R.raw.word5, R.raw.word6, R.raw.word7, R.raw.word8, R.raw.word9,
			R.raw.word10};
}
