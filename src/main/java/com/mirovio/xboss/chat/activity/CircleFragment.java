/*
 * Hosts two tabs, the user's own circle and all circles, and switches between two child fragments
 * in the circle_content container using a pair of toggle buttons. selectTab restyles both buttons,
 * then in one transaction hides whichever fragments exist and shows the chosen one, or adds it the
 * first time. As a result, at most one fragment is visible. Fragments are looked up by tag in the
 * activity's fragment manager, so instances it already holds are reused rather than added twice.
 * refresh reloads the own-circle list if that fragment exists.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mirovio.xboss.R;

/**
 * PackageName : com.mirovio.xboss.chat.activity
 * Desciption  : 小伙伴Fragment，显示自己的小伙伴以及所有小伙伴
 */
public class CircleFragment extends Fragment implements View.OnClickListener {

    private Button myCircleButton, allCircleButton;
    private MyCircleFragment myCircleFragment;
    private AllCircleFragment allCircleFragment;
    private FragmentTransaction transaction;
    /**
     * Tags under which the two fragments are stored in the activity's fragment manager and found
     * again; they must stay different.
     */
    private static final String TAG_MY_CIRCLE = "tab_my_circle";
    private static final String TAG_ALL_CIRCLE = "tab_all_circle";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_circle, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The buttons must be bound before selectTab, which restyles them; the own-circle tab
        // opens by default.
        bindViews();
        selectTab(R.id.btn_MyCircle);
    }

    private void bindViews() {
        myCircleButton = (Button) getView().findViewById(R.id.btn_MyCircle);
        allCircleButton = (Button) getView().findViewById(R.id.btn_AllCircle);
        myCircleButton.setOnClickListener(this);
        allCircleButton.setOnClickListener(this);
    }

    private void selectTab(int res) {
        resetTabs();
        // Uses the activity's fragment manager, not a child one, so the tags are looked up across
        // the whole activity.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // After recreation the fields are null while the manager may already hold tagged
        // instances; looking those up keeps a second copy from being added.
        if (myCircleFragment == null)
            myCircleFragment = (MyCircleFragment) fm.findFragmentByTag(TAG_MY_CIRCLE);
        if (allCircleFragment == null)
            allCircleFragment = (AllCircleFragment) fm.findFragmentByTag(TAG_ALL_CIRCLE);
        // Hiding both fragments first leaves only the selected one visible after the commit.
        hideFragments(transaction);
        switch (res) {
            case R.id.btn_MyCircle:
                myCircleButton.setBackgroundResource(R.drawable.btn_circle_left_select);
                myCircleButton.setTextColor(getResources().getColor(R.color.white));
                if (myCircleFragment == null) {
                    myCircleFragment = new MyCircleFragment();
                    transaction.add(R.id.circle_content, myCircleFragment, TAG_MY_CIRCLE);
                } else {
                    transaction.show(myCircleFragment);
                    // On a later return, the own-circle list is reloaded; the all-circle tab is
                    // only shown again without a reload. A restored fragment with no view yet
                    // loads by itself once its view is made.
                    if (myCircleFragment.getView() != null)
                        myCircleFragment.reload();
                }
                break;

            case R.id.btn_AllCircle:
                allCircleButton.setBackgroundResource(R.drawable.btn_circle_right_select);
                allCircleButton.setTextColor(getResources().getColor(R.color.white));
                if (allCircleFragment == null) {
                    allCircleFragment = new AllCircleFragment();
                    transaction.add(R.id.circle_content, allCircleFragment, TAG_ALL_CIRCLE);
                } else {
                    transaction.show(allCircleFragment);
                }
                break;
        }
        // One commit covers the hides together with the show or add.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (myCircleFragment != null)
            transaction.hide(myCircleFragment);
        if (allCircleFragment != null)
            transaction.hide(allCircleFragment);
    }

    /**
     * Puts both buttons in the unselected pink style; selectTab then recolours the chosen tab.
     */
    private void resetTabs() {
        myCircleButton.setBackgroundResource(R.drawable.btn_circle_left_unselect);
        myCircleButton.setTextColor(getResources().getColor(R.color.pink));
        allCircleButton.setBackgroundResource(R.drawable.btn_circle_right_unselect);
        allCircleButton.setTextColor(getResources().getColor(R.color.pink));
    }

    @Override
    public void onClick(View v) {
        // Depends on the clicked view's id matching one of the two button ids. Any other id only
        // restyles both buttons and hides both fragments.
        selectTab(v.getId());
    }

    public void refresh() {
        // Does nothing until the own-circle fragment has been created or found by tag in
        // selectTab.
        if (myCircleFragment != null) myCircleFragment.reload();
    }
}
