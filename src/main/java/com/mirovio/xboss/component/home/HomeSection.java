/*
 * Each section builds its own vertical LinearLayout, attaches it hidden when constructed, and
 * later fills it with rows of equal-width cells when a subclass passes items, a column count and
 * an image height to showItems. findContent is shared with RefreshHelper to reach the same scroll
 * content, and ExpandedGridView lets a grid sit inside that scroll view.
 */
package com.mirovio.xboss.component.home;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.widget.SGImageView;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.List;

/**
 * A section of the old mall home pages: built in code and appended to the content of the page's
 * pull-to-refresh scroll view (R.id.pull_refresh_scrollview). Cells show an item's image and name
 * and open it through ProductRouter.
 */
abstract class HomeSection {

    protected Activity activity;
    protected LinearLayout sectionView;

    HomeSection(Activity activity) {
        this.activity = activity;
        sectionView = new LinearLayout(activity);
        sectionView.setOrientation(LinearLayout.VERTICAL);
        sectionView.setVisibility(View.GONE);
        // Sections are appended in the order they are constructed, so that is their on-screen
        // order; if the scroll content is not found, the section is built but never shown.
        ViewGroup content = findContent(activity);
        if (content != null) {
            content.addView(sectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static ViewGroup findContent(Activity activity) {
        View view = activity.findViewById(R.id.pull_refresh_scrollview);
        if (view instanceof PullToRefreshScrollView) {
            ScrollView scrollView = ((PullToRefreshScrollView) view).getRefreshableView();
            // Only the first child is used, since a ScrollView hosts a single child; the method
            // returns null when there is no child or the child is not a ViewGroup.
            if (scrollView.getChildCount() > 0 && scrollView.getChildAt(0) instanceof ViewGroup) {
                return (ViewGroup) scrollView.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result, e.g. dp(90) at
     * density 2.0 gives 180 pixels.
     */
    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Rows of cells, columns per row; an empty list hides the section.
     */
    void showItems(List<? extends Item> items, int columns, int imageHeight) {
        // Old cells are removed first, so calling showItems again replaces the section instead of
        // appending to it.
        sectionView.removeAllViews();
        if (items == null || items.isEmpty()) {
            sectionView.setVisibility(View.GONE);
            return;
        }
        sectionView.setVisibility(View.VISIBLE);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts every columns items, e.g. 5 items in 2 columns start rows at 0, 2
            // and 4.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                sectionView.addView(row);
            }
            row.addView(createCell(items.get(i), imageHeight),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Empty spacers with the same weight fill the last row so its cells keep the width of full
        // rows; with 5 items in 2 columns, rest is 1 and one spacer is added.
        int rest = items.size() % columns;
        if (rest != 0) {
            for (int c = rest; c < columns; c++) {
                row.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
            }
        }
    }

    private View createCell(final Item item, int imageHeight) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(4);
        cell.setPadding(pad, pad, pad, pad);
        SGImageView image = new SGImageView(activity);
        image.setScaleType(SGImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        image.LoadImage(item.getImage(), R.drawable.nopic);
        // The name line is added only for a non-empty name, so a cell without a name shows just
        // the image.
        if (item.getName() != null && item.getName().length() > 0) {
            TextView name = new TextView(activity);
            name.setText(item.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#3d3d3d"));
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductRouter.openItem(activity, item);
            }
        });
        return cell;
    }

    /**
     * A grid inside the scroll view shows all its cells.
     */
    static class ExpandedGridView extends GridView {
        ExpandedGridView(Activity activity) {
            super(activity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the largest AT_MOST height makes the grid lay out every row instead
            // of the height the scroll view offers; the value is shifted right by two because the
            // top two bits of a MeasureSpec hold the mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
