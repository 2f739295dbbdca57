/*
 * Shows one team's details, passed in through the launching intent, and lets the user apply to
 * join it. handlerCreate finds the views, then reads the TeamListItem extra, then fills the views,
 * so binding depends on both earlier steps. Tapping the add row shows a centered hint toast and
 * sends an "addTeam" request carrying the team id, whose reply is posted to baseHandler. Tapping
 * the level explanation opens a help page.
 */
package com.mirovio.xboss.boss.activity;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.boss.http.BossHttpTask;
import com.mirovio.xboss.boss.config.BossHelpUrls;
import com.mirovio.xboss.boss.entity.teamlist.TeamListGsonResult;
import com.mirovio.xboss.boss.entity.teamlist.TeamListItem;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.widget.SGImageView;

import java.util.HashMap;

/**
 * 申请团队界面
 * 
 */
public class TeamInfoActivity extends BaseActivity {

    /**
     * Set once from the intent extra, and every binding, hint and request reads it, so the
     * launching code must put a TeamListItem under "TeamListItem.key".
     */
    private TeamListItem team;
    private RelativeLayout addLayout;
    private SGImageView headImage;
    private TextView nameText;
    private TextView countText;
    private TextView levelValue;
    private TextView levelInstruction;
    private TextView schoolValue;
    private TextView sloganValue;
    private TextView introduceValue;

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.boss_activity_teaminfo, null, false);
    }

    @Override
    public void handlerCreate() {
        // Views must exist before bindTeamData writes to them, and team must be read before it is
        // used, so this order matters.
        initViews();
        readTeamFromIntent();
        bindTeamData();
    }

    private void readTeamFromIntent() {
        team = (TeamListItem) getIntent().getSerializableExtra("TeamListItem.key");
    }

    private void initViews() {
        setTitle(R.string.boss_team_info);
        nameText = (TextView) findViewById(R.id.txt_team_name);
        countText = (TextView) findViewById(R.id.txt_people_count);
        headImage = (SGImageView) findViewById(R.id.imgv_head);
        levelValue = (TextView) findViewById(R.id.level_value);
        levelInstruction = (TextView) findViewById(R.id.level_instruction);
        schoolValue = (TextView) findViewById(R.id.school_value);
        sloganValue = (TextView) findViewById(R.id.slogan_value);
        introduceValue = (TextView) findViewById(R.id.introduce_value);

        addLayout = (RelativeLayout) findViewById(R.id.rlyt_add);
        addLayout.setOnClickListener(this);
        levelInstruction.setOnClickListener(this);
    }

    /**
     * 根据团队选择来展示数据
     */
    private void bindTeamData() {
        nameText.setText(team.getName());
        headImage.LoadImage(team.getImage(), ImageOptions.getHeadOptions(), ImageOptions.getLoadingListener());
        // Shows current over maximum members, joined as text rather than computed: 3 members of 10
        // gives "3/10人".
        countText.setText(team.getMembers() + "/" + team.getTotalMember() + "人");
        levelValue.setText(team.getGrade());
        schoolValue.setText(team.getSchool());
        sloganValue.setText(team.getSlogan());
        introduceValue.setText(team.getDesc());
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_add:
                // The hint toast appears at once, before the server has answered the request sent
                // on the next line.
                showAddHint();
                submitAddTeam();
                break;
            case R.id.level_instruction:
                // 等级说明
                NavigationUtils.openUrl((Context) this, ApiConstants.getBaseUrl()
                        + BossHelpUrls.getLevelHelpPath());
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
        return false;
    }

    private void showAddHint() {
        // The message is hint1, then the team name, then hint2, all read from string resources,
        // shown as a long toast centered vertically.
        Toast toast = Toast.makeText(this, getString(R.string.boss_add_team_hint1) + team.getName()
                + getString(R.string.boss_add_team_hint2), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    private void submitAddTeam() {
        // The "addTeam" tag identifies this request in the callback message, and the reply is
        // parsed as TeamListGsonResult; only the team id is sent.
        BossHttpTask task = new BossHttpTask(this, baseHandler, "addTeam", TeamListGsonResult.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", team.getId());
        task.setParams(params);
        task.request();
    }
}
