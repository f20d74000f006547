/*
 * Immutable data holder for one guessing card: a picture resource, a sound resource and a
 * name-sound resource, all read through getters.
 */
package com.syvovex.gameslogic.guess;

public class CardGuess {

    private int pic;
    private int sound;
    private int soundName;

    public CardGuess(int pic, int sound, int soundName){
        this.pic = pic;
        this.sound = sound;
        this.soundName = soundName;
    }

    public int getPic() {
        return pic;
    }

    public int getSoundName() {
        return soundName;
    }

    public int getSound() {
        return sound;
    }
}
