/*
 * Shows a two-tab page, personal and team, above the bottom menu. A click on either tab button
 * goes to selectTab, which restyles both buttons, builds a fresh fragment and swaps it into the
 * content container in one transaction. The team tab is refused with a toast while no user is
 * logged in. Its fragment depends on the stored team id, and an empty id or "0" gives the
 * create-team fragment. Only the reference to the fragment just shown is kept, and the others are
 * set to null, so later hides touch only the live one.
 */
package com.mirovio.xboss.activity.mine;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ToastUtil;

/**
 * 个人与团队选项卡界面
 */
public class MineFragmentActivity extends BaseActivity {
    private Button personalButton, teamButton;
    private ImageView settingImage;

    /**
     * Reassigned on every selectTab call, because a committed transaction can't be reused.
     */
    private FragmentTransaction fragmentTransaction;
    private PersonalFragment personalFragment;
    private TeamFragment teamFragment;
    private NewTeamFragment newTeamFragment;

    /**
     * Stored in selectedTab to record which tab is showing.
     */
    public static final int TAB_PERSONAL = 1;
    public static final int TAB_TEAM = 2;

    public static final String PERSONAL_TAG = "person";
    public static final String TEAM_TAG = "team";

    // 选项卡选中时的背景色
    private int selectedBgColor;
    // 选项卡未选中时的背景资源
    private int unselectedBgRes;
    // 当前选中的选项卡的ID
    private int selectedTabId = R.id.btn_personal;
    // 当前选中的选项卡的标记
    private int selectedTab = TAB_PERSONAL;

    @Override
    public View initContentView() {
        // Fields read by BaseActivity, set before the view is returned.
        hasBottomMenu = true;
        menu_tag = 3;
        return LayoutInflater.from(this).inflate(
                R.layout.activity_fragment_mine, null, false);
    }

    @Override
    public void handlerCreate() {
        initViews();
        // Opens the personal tab on first create, since selectedTabId starts at btn_personal.
        selectTab(selectedTabId);
    }

    @Override
    protected void customOnClick(View v) {
        // Only the team tab needs a logged-in account; the personal tab opens either way.
        if (v.getId() == R.id.btn_team && !AccountUtils.isLoggedIn(this)) {
            ToastUtil.show(this,getString(R.string.altet_login));
        } else {
            selectTab(v.getId());
        }
    }

    private void initViews() {
        personalButton = (Button) findViewById(R.id.btn_personal);
        teamButton = (Button) findViewById(R.id.btn_team);
        settingImage = (ImageView) findViewById(R.id.imgv_setting);

        personalButton.setOnClickListener(this);
        teamButton.setOnClickListener(this);
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开设置界面
                NavigationUtils.openSettings(MineFragmentActivity.this);
            }
        });
        // 初始化选项卡选中时的背景色和未选中时的背景资源
        selectedBgColor = R.color.category_red;
        // selectedBgColor holds a color resource id and is resolved through
        // getResources().getColor when applied.
        unselectedBgRes = R.drawable.border_c21d1e;
    }

    private void selectTab(int id) {
        // 重置选项卡背景
        resetTabBackgrounds();
        // 开启Fragment事务
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 隐藏Fragment
        hideFragments(fragmentTransaction);
        // Stored before the switch, so it keeps whatever id was passed in even when neither case
        // matches.
        selectedTabId = id;
        switch (id) {
        case R.id.btn_personal:
            // 选择项卡
            selectedTab = TAB_PERSONAL;
            // 改变选项卡样式
            personalButton.setBackgroundColor(getResources().getColor(selectedBgColor));
            teamButton.setBackgroundResource(R.drawable.border_c21d1e);
            teamButton.setTextColor(getResources().getColor(R.color.app_red));
            personalButton.setTextColor(getResources().getColor(R.color.white));
            // 显示对应的Fragment
            personalFragment = new PersonalFragment();
            fragmentTransaction.replace(R.id.content, personalFragment);

            // 销毁其他Fragment
            if (teamFragment != null)
                teamFragment = null;
            if (newTeamFragment != null)
                newTeamFragment = null;
            break;
        case R.id.btn_team:
            selectedTab = TAB_TEAM;
            teamButton.setBackgroundColor(getResources().getColor(selectedBgColor));
            personalButton.setBackgroundResource(R.drawable.border_c21d1e);
            personalButton.setTextColor(getResources().getColor(R.color.app_red));
            teamButton.setTextColor(getResources().getColor(R.color.white));

            // 根据团队ID显示对应的Fragment
            if (AccountUtils.getTeamId(this).equals("")
                    || AccountUtils.getTeamId(this).equals("0")) {
                // 没有团队时显示新建团队界面
                newTeamFragment = new NewTeamFragment();
                fragmentTransaction.replace(R.id.content, newTeamFragment);
                // 销毁其他Fragment
                if (personalFragment != null)
                    personalFragment = null;
                if (teamFragment != null)
                    teamFragment = null;
            } else {
                teamFragment = new TeamFragment();
                fragmentTransaction.replace(R.id.content, teamFragment);
                // 销毁其他Fragment
                if (personalFragment != null)
                    personalFragment = null;
                if (newTeamFragment != null)
                    newTeamFragment = null;
            }
            break;
        }
        // One commit after styling, hiding and replacing, so all of them take effect together.
        fragmentTransaction.commit();
    }

    /**
     * Adds a hide for each fragment still referenced; because selectTab nulls the others, at most
     * one is hidden per call, just before replace drops it.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // 一一隐藏Fragment
        if (teamFragment != null)
            fragmentTransaction.hide(teamFragment);
        if (newTeamFragment != null)
            fragmentTransaction.hide(newTeamFragment);
        if (personalFragment != null)
            fragmentTransaction.hide(personalFragment);
    }

    private void resetTabBackgrounds() {
        // 重置选项卡背景颜色
        personalButton.setBackgroundColor(unselectedBgRes);
        teamButton.setBackgroundColor(unselectedBgRes);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Adds nothing to the base handling and always returns false.
        super.handleMessage(msg);
        return false;
    }
}
