/*
 * Holds one Unicode code point as an int, which EmojiView converts into the text of an emoji
 * button.
 */
package com.cmcc.greenpepper.emoji;

public class Emoji {
	
	    private int uniCode;
	    
		public Emoji(int uniCode) {
			super();
			this.uniCode = uniCode;
		}
		public int getUniCode() {
			return uniCode;
		}
		public void setUniCode(int uniCode) {
			this.uniCode = uniCode;
		}
}
