/*
 * Orders brands by their letter: "☆" first, then ordinary letters by String.compareTo, then "@",
 * with "#" last, for example ☆ < A < Z < @ < #.
 */
package com.mirovio.xboss.module.international.component;

import com.mirovio.xboss.entity.Item;

import java.util.Comparator;

/**
 * 品牌根据拼音进行排序
 *
 */
public class BrandPinyinComparator implements Comparator<Item> {
    @Override
    public int compare(Item o1, Item o2) {
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        } else if (o1.getLetter().equals("☆") || o2.getLetter().equals("#")) {
            return -1;
        } else if (o1.getLetter().equals("#") || o2.getLetter().equals("☆")) {
            return 1;
        } else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
            return 1;
        } else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
            return -1;
        } else {
            return o1.getLetter().compareTo(o2.getLetter());
        }
    }
}
