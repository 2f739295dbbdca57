/*
 * Hosts two tabs, week shops and all shops, each a fragment added to R.id.content on first
 * selection and afterwards only hidden or shown. handlerCreate reads the Item, sets the title and
 * buttons, recovers existing fragments by tag and opens the week tab. switchTab resets both
 * buttons, hides any existing fragment, then highlights and shows the chosen one in a single
 * transaction. The title's right image opens search.
 */
package com.mirovio.xboss.activity.shop;

import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.shop.ui.fragment.AllShopsFragment;
import com.mirovio.xboss.module.shop.ui.fragment.WeekShopsFragment;
import com.mirovio.xboss.utils.Navigator;

/**
 * 店铺页面
 */
public class ShopsActivity extends BaseActivity {

    private Button weekButton, allButton;

    private WeekShopsFragment weekFragment;
    private AllShopsFragment allFragment;
    private FragmentTransaction transaction;
    private Item item;

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_shops, null, false);
        hasBottomMenu = false;
        hasSuspendHome = true;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        // AllShopsFragment reads this same "item.key" extra from the activity intent, so it must
        // be present before either tab is shown.
        item = (Item) getIntent().getExtras().getSerializable("item.key");
        initViews();
        // After recreation the fragment manager already holds fragments under these tags; finding
        // them here makes switchTab show the existing one rather than add another.
        weekFragment = (WeekShopsFragment) getSupportFragmentManager().findFragmentByTag("week");
        allFragment = (AllShopsFragment) getSupportFragmentManager().findFragmentByTag("all");
        switchTab(R.id.btn_week);
    }

    private void initViews() {
        setTitle(item.getName());
        setImageRightImageResource(R.drawable.btn_search_selector);
        setImageRightVisibility(View.VISIBLE);

        weekButton = (Button) findViewById(R.id.btn_week);
        allButton = (Button) findViewById(R.id.btn_all);

        weekButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
    }

    /**
     * 切换店铺频道
     *
     * @param enumIndex id of the clicked tab button
     */
    private void switchTab(int enumIndex) {
        // Both styles are reset and both fragments hidden before the switch, so only the chosen
        // tab ends up highlighted and visible; an id other than the two tabs leaves everything
        // hidden.
        resetTabStyles();
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (enumIndex) {
            case R.id.btn_week:
                weekButton.setBackgroundResource(R.drawable.bg_tabhost_red);
                weekButton.setTextColor(getResources().getColor(R.color.app_red));

                // The first visit adds the fragment with its tag; later visits only show it, so
                // its loaded list is kept.
                if (weekFragment == null) {
                    weekFragment = new WeekShopsFragment();
                    transaction.add(R.id.content, weekFragment, "week");
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case R.id.btn_all:
                allButton.setBackgroundResource(R.drawable.bg_tabhost_red);
                allButton.setTextColor(getResources().getColor(R.color.app_red));

                if (allFragment == null) {
                    allFragment = new AllShopsFragment();
                    transaction.add(R.id.content, allFragment, "all");
                } else {
                    transaction.show(allFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    /**
     * Hide all fragment
     *
     * @param transaction transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (weekFragment != null) {
            transaction.hide(weekFragment);
        }
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
    }

    /**
     * Tab reset style
     */
    private void resetTabStyles() {
        allButton.setBackgroundResource(R.drawable.bg_tabhost_white);
        allButton.setTextColor(getResources().getColor(R.color.TextColor_Gray));

        weekButton.setBackgroundResource(R.drawable.bg_tabhost_white);
        weekButton.setTextColor(getResources().getColor(R.color.TextColor_Gray));
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_week:
            case R.id.btn_all:
                switchTab(v.getId());
                break;
        }
    }

    /**
     * Go to search page
     */
    @Override
    protected void onClickTitleRightImage(View v) {
        // The search image in the title opens the default search page.
        Navigator.openSearchDefault(this);
    }

}
