/*
 * Connects TeamListActivity's layout views to its fields and wires three of them to its click
 * methods. bind finds each required view by resource id in the source through the Finder, casts it
 * to the field's widget type and stores it on the target. The back, search and create-team buttons
 * also get a DebouncingOnClickListener that calls goBack, searchTeamList or createTeam. unbind
 * sets the same fifteen fields back to null, so it pairs with an earlier bind on the same target.
 */
package com.mirovio.xboss.module.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

/**
 * Bounding T by TeamListActivity lets the binder write the activity's package-private fields
 * directly, because both classes share one package.
 */
public class TeamListActivity$$ViewBinder<T extends TeamListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is kept in a local only where it serves two purposes, as a field value and as a
        // click source, so it is looked up once for both.
        View view;
        // The description names both the field and the method, so a failure to find this id
        // reports which binding needed it.
        view = (View) finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
        target.imgbtnGoback = (ImageButton) finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
        // The debouncing listener filters out rapid repeat taps, so a quick double tap calls
        // goBack once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.btnTitleRight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"), R.id.btn_title_right, "field 'btnTitleRight'");
        target.imgvTitleRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'"), R.id.imgv_title_right, "field 'imgvTitleRight'");
        target.tvRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'");
        // The divider is stored as a plain View, so it needs no castView step.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.rlTopBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'"), R.id.rl_top_bg, "field 'rlTopBg'");
        target.txtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.txt_search, "field 'txtSearch'"), R.id.txt_search, "field 'txtSearch'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'searchTeamList'");
        target.btnSearch = (ImageButton) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchTeamList();
            }
        });
        target.rlytSearch = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlyt_search, "field 'rlytSearch'"), R.id.rlyt_search, "field 'rlytSearch'");
        target.txtTeam = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_team, "field 'txtTeam'"), R.id.txt_team, "field 'txtTeam'");
        target.lvSearchTeam = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search_team, "field 'lvSearchTeam'"), R.id.lv_search_team, "field 'lvSearchTeam'");
        target.txtMsgNoResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_msg_no_result, "field 'txtMsgNoResult'"), R.id.txt_msg_no_result, "field 'txtMsgNoResult'");
        view = (View) finder.findRequiredView(source, R.id.btn_creat_team, "field 'btnCreatTeam' and method 'createTeam'");
        target.btnCreatTeam = (Button) finder.castView(view, R.id.btn_creat_team, "field 'btnCreatTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createTeam();
            }
        });
        target.rlytMsgNoResult = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlyt_msg_no_result, "field 'rlytMsgNoResult'"), R.id.rlyt_msg_no_result, "field 'rlytMsgNoResult'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the activity stop holding its views after teardown; any
        // later access to these fields sees null.
        target.imgbtnGoback = null;
        target.txtTitle = null;
        target.btnTitleRight = null;
        target.imgvTitleRight = null;
        target.tvRegister = null;
        target.line = null;
        target.rlTopBg = null;
        target.txtSearch = null;
        target.btnSearch = null;
        target.rlytSearch = null;
        target.txtTeam = null;
        target.lvSearchTeam = null;
        target.txtMsgNoResult = null;
        target.btnCreatTeam = null;
        target.rlytMsgNoResult = null;
    }
}
