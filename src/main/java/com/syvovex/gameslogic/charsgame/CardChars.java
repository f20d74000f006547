/*
 * Holds one letter card's fields as given: image and sound resource ids, name image and name sound
 * ids, and the display name, all read back through getters unchanged.
 */
package com.syvovex.gameslogic.charsgame;

public class CardChars {
    private int pic;
    private int sound;

    private int soundName;
    private int picName;
    private String name;

    public CardChars(int pic, int sound,int soundName,int picName,String name) {
        this.pic = pic;
        this.sound = sound;
        this.soundName = soundName;
        this.picName = picName;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getPicName() {
        return picName;
    }

    public int getSoundName() {
        return soundName;
    }

    public int getSound() {
        return sound;
    }
}
