/*
 * Connects the view fields and three click handlers of TeamInfoActivity to the inflated layout.
 * bind looks up each id in source through the Finder, casts the found view to the field's declared
 * type and stores it on target. For the back button, the level-instruction button and the add row
 * it also installs a click listener that calls the matching method on target. unbind only clears
 * the fields back to null, so nothing may read them after it runs.
 */
package com.mirovio.xboss.module.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirovio.xboss.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets any subclass of TeamInfoActivity reuse this binder, because every field
 * and method it touches is declared on TeamInfoActivity.
 */
public class TeamInfoActivity$$ViewBinder<T extends TeamInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each listener is attached right after its cast and before
    // view is reassigned, so it lands on the intended widget.
    View view;
    // The description names both the field and the method, so an error for a missing back button
    // also mentions the goBack binding.
    view = finder.findRequiredView(source, R.id.imgbtn_goback, "field 'imgbtnGoback' and method 'goBack'");
    // castView checks the found view against ImageButton; a type mismatch in the layout fails
    // here, and the error names the field.
    target.imgbtnGoback = (ImageButton) finder.castView(view, R.id.imgbtn_goback, "field 'imgbtnGoback'");
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener holds a reference
        // to the activity for as long as the view keeps the listener.
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (Button) finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.imgv_title_right, "field 'imgvTitleRight'");
    target.imgvTitleRight = (ImageView) finder.castView(view, R.id.imgv_title_right, "field 'imgvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so no cast is needed and any widget type with this id is
    // accepted; the same holds for levelLine, schoolLine and sloganLine.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = (RelativeLayout) finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.imgv_bg, "field 'imgvBg'");
    target.imgvBg = (ImageView) finder.castView(view, R.id.imgv_bg, "field 'imgvBg'");
    view = finder.findRequiredView(source, R.id.imgv_head, "field 'imgvHead'");
    target.imgvHead = (CircleImageView) finder.castView(view, R.id.imgv_head, "field 'imgvHead'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamName = (TextView) finder.castView(view, R.id.txt_team_name, "field 'txtTeamName'");
    view = finder.findRequiredView(source, R.id.imgb_people, "field 'imgbPeople'");
    target.imgbPeople = (ImageButton) finder.castView(view, R.id.imgb_people, "field 'imgbPeople'");
    view = finder.findRequiredView(source, R.id.txt_people_count, "field 'txtPeopleCount'");
    target.txtPeopleCount = (TextView) finder.castView(view, R.id.txt_people_count, "field 'txtPeopleCount'");
    view = finder.findRequiredView(source, R.id.tv_item_msg, "field 'tvItemMsg'");
    // The field is declared as RelativeLayout, so the view found under this id must be a
    // RelativeLayout or the cast fails.
    target.tvItemMsg = (RelativeLayout) finder.castView(view, R.id.tv_item_msg, "field 'tvItemMsg'");
    view = finder.findRequiredView(source, R.id.level_name, "field 'levelName'");
    target.levelName = (TextView) finder.castView(view, R.id.level_name, "field 'levelName'");
    view = finder.findRequiredView(source, R.id.level_value, "field 'levelValue'");
    target.levelValue = (TextView) finder.castView(view, R.id.level_value, "field 'levelValue'");
    view = finder.findRequiredView(source, R.id.left_rlyt, "field 'leftRlyt'");
    target.leftRlyt = (RelativeLayout) finder.castView(view, R.id.left_rlyt, "field 'leftRlyt'");
    // Second of three click bindings; clickLevelInstruction is package-private, and this binder
    // can call it because it is in the same package as the activity.
    view = finder.findRequiredView(source, R.id.level_instruction, "field 'levelInstruction' and method 'clickLevelInstruction'");
    target.levelInstruction = (Button) finder.castView(view, R.id.level_instruction, "field 'levelInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLevelInstruction();
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_level, "field 'rlytLevel'");
    target.rlytLevel = (RelativeLayout) finder.castView(view, R.id.rlyt_level, "field 'rlytLevel'");
    view = finder.findRequiredView(source, R.id.level_line, "field 'levelLine'");
    target.levelLine = view;
    view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
    target.schoolName = (TextView) finder.castView(view, R.id.school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.school_value, "field 'schoolValue'");
    target.schoolValue = (TextView) finder.castView(view, R.id.school_value, "field 'schoolValue'");
    view = finder.findRequiredView(source, R.id.rlyt_school, "field 'rlytSchool'");
    target.rlytSchool = (RelativeLayout) finder.castView(view, R.id.rlyt_school, "field 'rlytSchool'");
    view = finder.findRequiredView(source, R.id.school_line, "field 'schoolLine'");
    target.schoolLine = view;
    view = finder.findRequiredView(source, R.id.slogan_name, "field 'sloganName'");
    target.sloganName = (TextView) finder.castView(view, R.id.slogan_name, "field 'sloganName'");
    view = finder.findRequiredView(source, R.id.slogan_value, "field 'sloganValue'");
    target.sloganValue = (TextView) finder.castView(view, R.id.slogan_value, "field 'sloganValue'");
    view = finder.findRequiredView(source, R.id.rlyt_slogan, "field 'rlytSlogan'");
    target.rlytSlogan = (RelativeLayout) finder.castView(view, R.id.rlyt_slogan, "field 'rlytSlogan'");
    view = finder.findRequiredView(source, R.id.slogan_line, "field 'sloganLine'");
    target.sloganLine = view;
    view = finder.findRequiredView(source, R.id.introduce_name, "field 'introduceName'");
    target.introduceName = (TextView) finder.castView(view, R.id.introduce_name, "field 'introduceName'");
    view = finder.findRequiredView(source, R.id.introduce_value, "field 'introduceValue'");
    target.introduceValue = (TextView) finder.castView(view, R.id.introduce_value, "field 'introduceValue'");
    view = finder.findRequiredView(source, R.id.rlyt_introduce, "field 'rlytIntroduce'");
    target.rlytIntroduce = (RelativeLayout) finder.castView(view, R.id.rlyt_introduce, "field 'rlytIntroduce'");
    view = finder.findRequiredView(source, R.id.sclv_detail, "field 'sclvDetail'");
    target.sclvDetail = (ScrollView) finder.castView(view, R.id.sclv_detail, "field 'sclvDetail'");
    // Third click binding: the rlytAdd row triggers the no-argument addTeam(), not the
    // addTeam(TeamListGsonResult) view method.
    view = finder.findRequiredView(source, R.id.rlyt_add, "field 'rlytAdd' and method 'addTeam'");
    target.rlytAdd = (RelativeLayout) finder.castView(view, R.id.rlyt_add, "field 'rlytAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTeam();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order as bind assigns them; the click listeners set in bind
    // stay attached to their views.
    target.imgbtnGoback = null;
    target.txtTitle = null;
    target.btnTitleRight = null;
    target.imgvTitleRight = null;
    target.tvRegister = null;
    target.line = null;
    target.rlTopBg = null;
    target.imgvBg = null;
    target.imgvHead = null;
    target.txtTeamName = null;
    target.imgbPeople = null;
    target.txtPeopleCount = null;
    target.tvItemMsg = null;
    target.levelName = null;
    target.levelValue = null;
    target.leftRlyt = null;
    target.levelInstruction = null;
    target.rlytLevel = null;
    target.levelLine = null;
    target.schoolName = null;
    target.schoolValue = null;
    target.rlytSchool = null;
    target.schoolLine = null;
    target.sloganName = null;
    target.sloganValue = null;
    target.rlytSlogan = null;
    target.sloganLine = null;
    target.introduceName = null;
    target.introduceValue = null;
    target.rlytIntroduce = null;
    target.sclvDetail = null;
    target.rlytAdd = null;
  }
}
