/*
 * Holds one word with its sound data: a single sound id soundT, an int type, and two lists soundS
 * and soundCH. The lists are stored and returned by reference, so changes by the caller show
 * through the getters.
 */
package com.syvovex.lessons;

import java.util.List;

public class WordType {
	private int type;
	private List<Integer> soundS;
	private List<Integer> soundCH;
	private int soundT;
	private String word;
	public WordType(String word, int soundT, int type, List<Integer> soundS,List<Integer> soundCH){
		this.word=word;
		this.soundT=soundT;
		this.type=type;
		this.soundS=soundS;
		this.soundCH=soundCH;
	}
	public int getSoundT() {
		return soundT;
	}
	
	public int getType(){
		return type;
	}
	
	public List<Integer> getSoundS() {
		return soundS;
	}
	public List<Integer> getSoundCH() {
		return soundCH;
	}
	public String getWord() {
		return word;
	}
}
