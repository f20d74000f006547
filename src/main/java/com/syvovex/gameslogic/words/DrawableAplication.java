/*
 * Turns a word into an array of Piece objects, one per character, each with a new ImageView
 * showing that letter's PNG. A letter's image is loaded from path + "/" + its Letters index +
 * ".png". Positions come from PazzleFild in design units and are multiplied by
 * DisplayConfiguration.scaleX and scaleY into screen pixels. There are three layouts: a centred
 * target row at design y 435, random distinct cells of the 4x3 shuffle grid, and random cells that
 * may repeat.
 */
package com.syvovex.gameslogic.words;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syvovex.framework.DisplayConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DrawableAplication {

    /**
     * Pool of free shuffle-grid cells; createWordToPieces refills it on every call and removes
     * each cell as it is used.
     */
    private List<Position> positions = new ArrayList<Position>();
    private BackgroundDrawable backgroundDrawable = new BackgroundDrawable();
    private Context context;
    public DrawableAplication(Context context){
        this.context = context;
    }

    /**
     * Ids run 0, -1, -2 and so on. Example: "кот" has length 3, so x comes from 139, 206 and 273,
     * and the second letter sits at (206*scaleX, 435*scaleY) with id -1.
     */
    public Piece[] createTransparentWordToPieces(String path, String word){

        Piece[] pieces = new Piece[word.length()];
        ImageView image;
        int[] positions = PazzleFild.getPositions(word);
        for (int i = 0; i < word.length();i++){
            image = new ImageView(context);
            pieces[i] = new Piece(image,(int)(positions[i]*DisplayConfiguration.scaleX),(int)(435*DisplayConfiguration.scaleY),Letters
                    .getLetterIndex(word.substring(i,i+1)),-i);
            setLetter(image,path,Letters.getLetterIndex(word.substring(i,i+1))+"");

            Log.d("Letters"," "+Letters.getLetterIndex(word.substring(i,i+1)));

        }
        return  pieces;
    }
    /**
     * The list holds 12 cells, so a word of more than 12 letters empties it, and nextInt(0) then
     * throws.
     */
    public Piece[] createWordToPieces(String path, String word){
        createPosirionsList();
        Piece[] pieces = new Piece[word.length()];
        ImageView image;
        for ( int i = 0;i < word.length();i++){
            image = new ImageView(context);
            int index = new Random().nextInt(positions.size());
            pieces[i] = new Piece(image,(int)(positions.get(index).getX()*DisplayConfiguration.scaleX),
                    (int)(positions.get(index).getY()*DisplayConfiguration.scaleY),Letters
                    .getLetterIndex(word.substring(i,i+1)),i);

            // Removing the used cell keeps two pieces from sharing a grid cell.
            positions.remove(index);
            setLetter(image,path,Letters.getLetterIndex(word.substring(i,i+1))+"");

            Log.d("Letters"," "+Letters.getLetterIndex(word.substring(i,i+1)));

        }
        return  pieces;
    }
    /**
     * x and y are drawn independently for each letter, so two pieces can land on the same cell.
     */
    public Piece[] createMenu(String path, String word){
        Piece[] pieces = new Piece[word.length()];
        ImageView image;
        for ( int i = 0;i < word.length();i++){
            image = new ImageView(context);
            pieces[i] = new Piece(image,(int)(PazzleFild.getPositionsForShuffleX()*DisplayConfiguration.scaleX),
                    (int)(PazzleFild.getPositionsForShuffleY()*DisplayConfiguration.scaleY),Letters
                    .getLetterIndex(word.substring(i,i+1)),i);
            setLetter(image, path, Letters.getLetterIndex(word.substring(i, i + 1)) + "");
            Log.d("Letters"," "+Letters.getLetterIndex(word.substring(i,i+1)));

        }
        return  pieces;
    }
    /**
     * Example: letter index 5 with path "pazzle/letters" loads "pazzle/letters/5.png".
     */
    private void setLetter(View letter,String path, String name){
        backgroundDrawable.setImage(context, letter, path+"/"+name+".png");
    }
    /**
     * Refills the list with every x/y pair of the shuffle grid: 4 * 3 = 12 cells per call.
     */
    private void createPosirionsList(){
        positions.clear();
        for(int i = 0;i<PazzleFild.PositionsForShuffleX.length;i++){
            for(int j = 0;j<PazzleFild.PositionsForShuffleY.length;j++){
                positions.add(new Position(PazzleFild.PositionsForShuffleX[i],PazzleFild.PositionsForShuffleY[j]));
            }

        }
    }

    /**
     * An unscaled design-unit cell of the shuffle grid; scaling happens only when a Piece is
     * built.
     */
    class Position{
        private int x,y;
        public Position(int x, int y){
            this.x=x;
            this.y=y;
        }
        public int getX(){
            return  x;
        }
        public int getY(){
            return y;
        }
    }
}
