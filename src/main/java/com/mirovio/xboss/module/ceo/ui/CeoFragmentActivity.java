/*
 * Requests the CEO state when the screen starts and, once it arrives, styles the title bar and
 * adds one of three fragments to the content frame according to data.state. initView creates the
 * presenter and calls CeoState(Context); the result comes back through the ICeoView method
 * CeoState(CeoStateResult), which stores it in info. State "0" or a missing state shows
 * CeoRecruitFragment, "1" shows CeoNotMeFragment and "2" shows CeoIsMeFragment, the last two
 * receiving the whole result as an argument, and the share icon reads info later.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.djb.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;
import com.mirovio.xboss.module.ceo.presenter.ICeoStatePresenter;
import com.mirovio.xboss.module.ceo.presenter.ICeoStatepresenterImpl;
import com.mirovio.xboss.module.ceo.view.ICeoView;
import com.mirovio.xboss.utils.Navigator;

@ActivityFragmentInject(contentViewId = R.layout.ceo_activity_fragment, toolbarTitle = R.string.login, rightBtnText = R.string.register, leftBtnVisible = true, rightBtnImage = R.drawable.btn_share_black, rightBtnVisible = false)
public class CeoFragmentActivity extends BaseActivity<ICeoStatePresenter> implements ICeoView {
    /**
     * Argument key under which the state "1" and "2" fragments receive the whole result.
     */
    private static final String status_Key = "ceoData";
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    /**
     * Starts as an empty result, so a share tap before the response sees null data and uses the
     * default share text.
     */
    private CeoStateResult info = new CeoStateResult();
    private FragmentTransaction ft;
    private int status;
    private CeoRecruitFragment ceorecruitFragment;
    private CeoNotMeFragment ceonowFragment;
    private CeoIsMeFragment ceoismeMeFragment;

    @Override
    protected void initExtralData() {
    }

    @Override
    protected void initView() {
        // Tints the status bar with the same color_fbda77 used for the top bar background below.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fbda77), 0);
        mPresenter = new ICeoStatepresenterImpl(this);
        // Starts the request right away; its result arrives later through CeoState, so info keeps
        // its empty default until then.
        mPresenter.CeoState(this);
        imgbtnGoback.setImageResource(R.drawable.btn_goback_black);
    }

    /**
     * Each call opens a new transaction and uses add, not replace, so a second response would
     * stack another fragment in R.id.content.
     */
    @Override
    public void CeoState(final CeoStateResult info) {
        KLog.e("获取CEO数据成功----" + new Gson().toJson(info));
        this.info = info;
        ft = getSupportFragmentManager().beginTransaction();
        // Null result, data or state shows the recruit page, the same as state "0".
        if (info != null && info.getData() != null && info.getData().getState() != null) {
            // State is non-null here, so equals can be called on it.
            if (info.getData().getState().equals("0")) {
                // States "0" and "1" and the missing-state case show the share icon; state "2"
                // never sets it visible here.
                imgvTitleRight.setImageResource(rightBtnImage);
                imgvTitleRight.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.text_ceo_title);
                line.setVisibility(View.GONE);
                rlTopBg.setBackgroundColor(getResources().getColor(R.color.color_fbda77));
                ceorecruitFragment = new CeoRecruitFragment();
                ft.add(R.id.content, ceorecruitFragment);
                ft.commit();
            } else if (info.getData().getState().equals("1")) {
                imgvTitleRight.setImageResource(rightBtnImage);
                imgvTitleRight.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.text_ceo_title);
                line.setVisibility(View.GONE);
                rlTopBg.setBackgroundColor(getResources().getColor(R.color.color_fbda77));
                ceonowFragment = new CeoNotMeFragment();
                Bundle bundle = new Bundle();
                // The result goes in whole, so every nested entity must be Serializable for the
                // Bundle.
                bundle.putSerializable(status_Key, info);
                ceonowFragment.setArguments(bundle);
                ft.add(R.id.content, ceonowFragment);
                ft.commit();
            } else if (info.getData().getState().equals("2")) {
                rlTopBg.setBackgroundColor(getResources().getColor(R.color.color_fbda77));
                txtTitle.setText(R.string.text_ceo_title);
                line.setVisibility(View.GONE);
                ceoismeMeFragment = new CeoIsMeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(status_Key, info);
                ft.add(R.id.content, ceoismeMeFragment);
                // setArguments after add still comes before commit, and the fragment is attached
                // only when the committed transaction runs.
                ceoismeMeFragment.setArguments(bundle);
                ft.commit();
            }
        } else {
            imgvTitleRight.setImageResource(rightBtnImage);
            imgvTitleRight.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.text_ceo_title);
            line.setVisibility(View.GONE);
            rlTopBg.setBackgroundColor(getResources().getColor(R.color.color_fbda77));
            ceorecruitFragment = new CeoRecruitFragment();
            ft.add(R.id.content, ceorecruitFragment);
            ft.commit();
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void clickShare() {
        Share share = new Share();
        try {
            String title = "";
            String content = "";
            if (info == null || info.getData() == null || TextUtils.isEmpty(info.getData().getState())) {
                title = getString(R.string.text_ceo_share_title);
                content = getString(R.string.text_ceo_share_title);
            } else {
                if (info.getData().getState().equals("0")) {
                    title = getString(R.string.text_ceo_share_title);
                    content = getString(R.string.text_ceo_share_title);
                    share.setImage("");
                } else if (info.getData().getState().equals("1")) {
                    String realname = info.getData().getInfo().getRealName();
                    title = getString(R.string.text_ceo_share_title_1);
                    content = getString(R.string.text_ceo_share_content_1) + realname + "," + getString(R.string.text_ceo_share_content_2);
                    share.setImage(info.getData().getInfo().getHeadImg());
                }
            }
            share.setTag("ceo");
            // The link is set whenever info exists, independent of state; otherwise Share keeps
            // whatever default it has.
            if (info != null && info.getData() != null && info.getData().getInfo() != null) {
                share.setShareUrl(info.getData().getInfo().getShareUrl());
            }
            share.setMessage(content);
            share.setMessageToUrl(content);
            share.setName(title);
            Navigator.openShare(this, share);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
