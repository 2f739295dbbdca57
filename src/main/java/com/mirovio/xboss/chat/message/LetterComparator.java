/*
 * Orders Data entries by getLetter(): "☆" sorts first, then "@", then other letters by
 * String.compareTo, with "#" last. Example: "@" against "A" gives -1, and "Z" against "#" gives
 * -1. Letters must not be null.
 */
package com.mirovio.xboss.chat.message;

import com.mirovio.xboss.chat.entity.gson.Data;

import java.util.Comparator;

public class LetterComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) { 
		// Raw Comparator: both arguments are cast to Data, so any other type throws
		// ClassCastException.
		return compareLetters((Data)o1, (Data)o2);
	}
	public int compareLetters(Data o1, Data o2) {
		if (o1.getLetter().equals(o2.getLetter())) {
			return 0;
		}
		if (o1.getLetter().equals("☆") || o2.getLetter().equals("#")) {
			return -1;
		}else if (o1.getLetter().equals("#") || o2.getLetter().equals("☆")) {
			return 1;
		}else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
			return -1;
		}else if(o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
			return 1;
		}
		
		return o1.getLetter().compareTo(o2.getLetter());
	}
}
