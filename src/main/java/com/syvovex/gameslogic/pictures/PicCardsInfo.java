/*
 * Picture pool for the memory game, reused from PazzleWords, plus the card back and reopened-back
 * drawables.
 */
package com.syvovex.gameslogic.pictures;

import com.syvovex.R;
import com.syvovex.gameslogic.words.PazzleWords;

public class PicCardsInfo {

    public static Integer[] Pics = PazzleWords.picturesOfWords;
    public static int TopCard = R.drawable.pic_bg_question;
    public static int BottomCard = R.drawable.pic_bg_qiestion_reopen;
}
