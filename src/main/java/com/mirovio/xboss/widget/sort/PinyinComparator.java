/*
 * Orders items by mapping each index letter to a rank string and comparing those strings: "0" for
 * the star, "1" plus the upper-cased letter for letters, "2" for "@", "3" for "#".
 */
package com.mirovio.xboss.widget.sort;

import com.mirovio.xboss.entity.Item;

import java.util.Comparator;

/**
 * Sorts items by their index letter: "☆" first, A-Z, then "@" and "#" last.
 */
public class PinyinComparator implements Comparator<Item> {

    @Override
    public int compare(Item o1, Item o2) {
        return rank(o1.getLetter()).compareTo(rank(o2.getLetter()));
    }

    private static String rank(String letter) {
        // Null or empty letters rank with "#" at the end.
        if (letter == null || letter.length() == 0 || letter.equals("#")) {
            return "3";
        }
        if (letter.equals("@")) {
            return "2";
        }
        if (letter.equals("☆")) {
            return "0";
        }
        return "1" + letter.toUpperCase();
    }
}
