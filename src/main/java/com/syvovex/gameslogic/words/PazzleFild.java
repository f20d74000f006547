/*
 * Asset folder paths and design-unit coordinates for the puzzle: a 4x3 shuffle grid and target
 * rows of six or seven slots spaced 67 apart.
 */
package com.syvovex.gameslogic.words;

import java.util.Arrays;
import java.util.Random;

public class PazzleFild {

	public static final String MenuPath = "pazzle/menu";
	public static final String LettersPath = "pazzle/letters";
	public static final String LettersTransparentPath = "pazzle/letterstransparent";
	public static final String BackgroundPath = "pazzle/bg";
	public static final int[] PositionsForShuffleX = new int[] { 40, 154, 268,
			382 };
	public static final int[] PositionsForShuffleY = new int[] { 510, 590, 665 };
	
	private static int[] positionsX7 = { 5, 72, 139, 206, 273, 340, 407 };
	private static int[] positionsX6 = { 39, 106, 173, 240, 307, 374 };
	public static void setWordToPazzle() {

	}

	public static int getPositionsForShuffleX() {
		Random rand = new Random();
		int int_random = rand.nextInt(PositionsForShuffleX.length);
		return PositionsForShuffleX[int_random];
	}

	public static int getPositionsForShuffleY() {
		Random rand = new Random();
		int int_random = rand.nextInt(PositionsForShuffleY.length);
		return PositionsForShuffleY[int_random];
	}

	/**
	 * Picks a centred run of slots. Length 3 gives 139, 206, 273, length 4 gives 106 to 307, and
	 * length 5 gives 72 to 340. Lengths 6 and 7 return the static arrays themselves, not copies,
	 * and any other length gets all seven positions.
	 */
	public static int[] getPositions(String word) {
		
		switch (word.length()) {
		case 3:
			return Arrays.copyOfRange(positionsX7, 2, 5);

		case 4:
			return Arrays.copyOfRange(positionsX6, 1, 5);
		case 5:
			return Arrays.copyOfRange(positionsX7, 1, 6);
		case 6:
			return positionsX6;
		case 7:
			return positionsX7;
		}
		return positionsX7;
	}
	

}
