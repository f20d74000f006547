/*
 * Parallel static tables for the lessons menu, each with 25 entries at indices 0 to 24. The entry
 * at a given index in one table belongs with the same index in every other table. An entry added
 * or moved has to change all four tables in the same order, or a label pairs with another entry's
 * sounds.
 */
package com.syvovex.lessons;

import com.syvovex.R;

public class MenuSettings {

    /**
     * Menu labels in brackets, one per lesson index; the trailing comments mark every fifth index.
     */
    public static String[] ListWords = new String[]{
            "[у]", //0
    "[а]",
            "[э]",
            "[и]",
            "[ы]",
            "[ц]",            //5
            "[о]",
            "[с]",
            "[с']",
            "[з']",
            "[ш]",           //10
            "[ш']",
            "[р]",
            "[ж]",
            "[з]",
            "[л]",   //15
    "[л']",
            "[к]",
            "[р']",
            "[ч]",
            "[г]",    //20
    "[г']",
            "[х]",
            "[к']",
            "[х']",    //24

    };
    /**
     * Raw resource per index, the same as the first clip of that index's row in listSoundsOfWord.
     */
    public static int[] listWordSound = new int[]{
            R.raw.w00_01, //0
    R.raw.w01_01,
            R.raw.w02_01,
            R.raw.w03_01,
            R.raw.w04_01,
            R.raw.w05_01,//5
    R.raw.w06_01,
            R.raw.w07_01,
            R.raw.w08_01,
            R.raw.w09_01,
            R.raw.w10_01,//10
    R.raw.w11_01,
    R.raw.w12_01,
            R.raw.w13_01,
            R.raw.w14_01,
            R.raw.w15_01, //15
    R.raw.w16_01,
            R.raw.w17_01,
            R.raw.w18_01,
            R.raw.w19_01,
            R.raw.w20_01,//20
    R.raw.w21_01,
            R.raw.w22_01,
            R.raw.w23_01,
    R.raw.w24_01,
    };
    /**
     * Three raw clips per index, suffixed 01 to 03, for example w07_01, w07_02 and w07_03 at index
     * 7.
     */
    public static int[][] listSoundsOfWord = new int[][]{
            {R.raw.w00_01, R.raw.w00_02, R.raw.w00_03},
            {R.raw.w01_01, R.raw.w01_02, R.raw.w01_03},
            {R.raw.w02_01, R.raw.w02_02, R.raw.w02_03},
            {R.raw.w03_01, R.raw.w03_02, R.raw.w03_03},
            {R.raw.w04_01, R.raw.w04_02, R.raw.w04_03},
            {R.raw.w05_01, R.raw.w05_02, R.raw.w05_03},
            {R.raw.w06_01, R.raw.w06_02, R.raw.w06_03},
            {R.raw.w07_01, R.raw.w07_02, R.raw.w07_03},
            {R.raw.w08_01, R.raw.w08_02, R.raw.w08_03},
            {R.raw.w09_01, R.raw.w09_02, R.raw.w09_03},
            {R.raw.w10_01, R.raw.w10_02, R.raw.w10_03},
            {R.raw.w11_01, R.raw.w11_02, R.raw.w11_03},
            {R.raw.w12_01, R.raw.w12_02, R.raw.w12_03},
            {R.raw.w13_01, R.raw.w13_02, R.raw.w13_03},
            {R.raw.w14_01, R.raw.w14_02, R.raw.w14_03},
            {R.raw.w15_01, R.raw.w15_02, R.raw.w15_03},
            {R.raw.w16_01, R.raw.w16_02, R.raw.w16_03},
            {R.raw.w17_01, R.raw.w17_02, R.raw.w17_03},
            {R.raw.w18_01, R.raw.w18_02, R.raw.w18_03},
            {R.raw.w19_01, R.raw.w19_02, R.raw.w19_03},
            {R.raw.w20_01, R.raw.w20_02, R.raw.w20_03},
            {R.raw.w21_01, R.raw.w21_02, R.raw.w21_03},
            {R.raw.w22_01, R.raw.w22_02, R.raw.w22_03},
            {R.raw.w23_01, R.raw.w23_02, R.raw.w23_03},
            {R.raw.w24_01, R.raw.w24_02, R.raw.w24_03},


    };
    /**
     * A 0 or 1 per index: 0 at indices 0 to 4 and 6 (у, а, э, и, ы and о), 1 at index 5 and at 7
     * to 24.
     */
    public static int[] typeSound = new int[]{
        0,//0
0,
            0,
            0,
            0,
            1,//5
            0,
            1,
            1,
            1,
            1,//10
            1,
            1,
            1,
            1,
            1,//15
            1,
            1,
            1,
            1,
            1,//20
            1,
            1,
            1,
            1,};
}
