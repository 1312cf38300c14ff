/*
 * Builds lists of Emoji objects from fixed, inclusive ranges of Unicode code points, with one
 * static method per group. Each call creates and fills a new ArrayList in ascending code point
 * order, so callers can change the result without affecting later calls.
 */
package com.cmcc.greenpepper.emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiCodeUtil {

	/**
	 * Covers 0x1F600 to 0x1F64F, which is 80 values; skipping the four from 0x1F641 to 0x1F644
	 * leaves 76 entries.
	 */
	public static List<Emoji> allEmoticons(){
		List<Emoji> array =new ArrayList<>();
		for(int i = 0x1F600; i <= 0x1F64F;i++) {
			if(i>=0x1F641&&i<=0x1F644) continue;
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		return array;
	}
	
	/**
	 * 0x1F6A5 to 0x1F6C5 inclusive gives 33 entries; this range starts just after the last value
	 * of allTransport, so the two lists never overlap.
	 */
	public static List<Emoji> allMapSymbols(){
		List<Emoji> array =new ArrayList<>();
		for(int i = 0x1F6A5; i <= 0x1F6C5;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		return array;
	}
	/**
	 * 0x1F680 to 0x1F6A4 inclusive gives 37 entries.
	 */
	public static List<Emoji> allTransport(){
		List<Emoji> array =new ArrayList<>();
		for(int i = 0x1F680; i <= 0x1F6A4;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		return array;
	}
	/**
	 * Joins several ranges one after another; values in the gaps between them, such as 0x1F336 or
	 * 0x1F3C5, are never added.
	 */
	public static List<Emoji> allPictographs(){
		List<Emoji> array =new ArrayList<>();
		for(int i = 0x1F300; i <= 0x1F320;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F330; i <= 0x1F335;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F337; i <= 0x1F37C;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F380; i <= 0x1F393;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F3A0; i <= 0x1F3C4;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F3C6; i <= 0x1F3CA;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F3E0; i <= 0x1F3F0;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F400; i <= 0x1F4FC;i++) {
			// Drops three single values from the middle of this range; the order of the checks in
			// the condition does not matter.
			if(i==0x1F441||i==0x1F43F||i==0x1F4F8) continue;
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F500; i <= 0x1F53D;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F540; i <= 0x1F543;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F550; i <= 0x1F567;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		for(int i = 0x1F5FB; i <= 0x1F5FF;i++) {
			Emoji emoji =new Emoji(i);
			array.add(emoji);
		}
		return array;
	}
}
