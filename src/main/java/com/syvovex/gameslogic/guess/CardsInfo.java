/*
 * Holds the resource tables for the guessing game, plus a reflection helper. The three public
 * arrays are parallel: GameGuess draws one random index below the length of CardsPic and reads
 * that index from all three, so one index gives one card.
 */
package com.syvovex.gameslogic.guess;

import android.util.Log;

import com.syvovex.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CardsInfo {

    /**
     * Returns the int values of the public fields of obj's class whose names start with
     * fieldStartName. obj must be an instance of a class nested in R, or an
     * IllegalArgumentException is thrown. A null or empty prefix is also rejected. The order is
     * whatever getFields returns, and Java does not guarantee it. If no field matches, an empty
     * array is returned.
     */
    public static Integer[] getResourcesArray(Object obj, String fieldStartName){
        if(obj == null || fieldStartName == null || "".equals(fieldStartName)){
            throw new IllegalArgumentException();
        }

        Class<?> r = obj.getClass().getDeclaringClass();
        if(R.class != r){
            throw new IllegalArgumentException();
        }

        List<Integer> resources = new ArrayList<>();
        // getFields lists only public fields, so a field that cannot be read is logged and skipped
        // rather than failing the call.
        for(Field field : obj.getClass().getFields()){
            if(field.getName().startsWith(fieldStartName)){
                try{
                    resources.add(field.getInt(obj));
                }catch (IllegalAccessException e){
                    Log.d("Get Resources", "Probably your field has \"private\" access modifier", e);
                }
            }
        }
        return resources.toArray(new Integer[resources.size()]);
    }

    /**
     * Each of the three arrays has 16 entries; they must stay the same length and in the same
     * order, because one index is read from all of them.
     */
    public static Integer[] CardsPic = new Integer[]{R.drawable.pic_g_1, R.drawable.pic_g_2, R.drawable.pic_g_3,R.drawable.pic_g_4,R.drawable.pic_g_5,R.drawable.pic_g_6,
            R.drawable.pic_g_7,R.drawable.pic_g_8,R.drawable.pic_g_9,R.drawable.pic_g_10,R.drawable.pic_g_11,R.drawable.pic_g_12,R.drawable.pic_g_13,R.drawable.pic_g_14, R.drawable.pic_g_15, R.drawable.pic_g_16};
    public static int[] CardsSound = new int[]{R.raw.raw_g_s1, R.raw.raw_g_s2, R.raw.raw_g_s3,R.raw.raw_g_s4,R.raw.raw_g_s5,R.raw.raw_g_s6,
            R.raw.raw_g_s7,R.raw.raw_g_s8,R.raw.raw_g_s9,R.raw.raw_g_s10,R.raw.raw_g_s11,R.raw.raw_g_s12,R.raw.raw_g_s13,R.raw.raw_g_s14, R.raw.raw_g_s15, R.raw.raw_g_s16};
    public static int[] CardsSoundName = new int[]{R.raw.raw_g_n1, R.raw.raw_g_n2, R.raw.raw_g_n3,R.raw.raw_g_n4,R.raw.raw_g_n5,R.raw.raw_g_n6,
            R.raw.raw_g_n7,R.raw.raw_g_n8,R.raw.raw_g_n9,R.raw.raw_g_n10,R.raw.raw_g_n11,R.raw.raw_g_n12,R.raw.raw_g_n13,R.raw.raw_g_n14, R.raw.raw_g_n15, R.raw.raw_g_n16};


}
