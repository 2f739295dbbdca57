/*
 * Category-page variant of the second-level list: rows come from the base class, and only the grid
 * adapter differs from the home variant.
 */
package com.mirovio.xboss.module.category.adapter;

import android.app.Activity;
import android.widget.ListAdapter;

import com.mirovio.xboss.entity.category.CategoryItem;

import java.util.List;

/**
 * 分类页的二级分类列表, 每行下为三级分类格子
 */
public class TwoCategoryAdapter extends TwoCategoryBaseAdapter {

    public TwoCategoryAdapter(List<CategoryItem> items, Activity activity, boolean isBig) {
        super(items, activity, isBig);
    }

    /**
     * Runs on every bind, giving each row a new ThreeCategoryAdapter with the base's activity and
     * isBig.
     */
    @Override
    protected ListAdapter createChildAdapter(List<CategoryItem> children) {
        return new ThreeCategoryAdapter(activity, children, isBig);
    }
}
