/*
 * Shows the create-team and join-team buttons and checks whether a message is pending for the
 * user. The presenter made in initView is needed by accessNetWorkData, which asks for the message
 * with the user id and device details from the application object. The create button opens a web
 * page built from the API base URL and the user's id, and the join button opens the team list.
 * When getMessage receives bus data with state 4, a dialog shows its text, and confirming calls
 * confirmMessage on the presenter.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.djb.library.widget.CustomDialog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.message.BusData;
import com.mirovio.xboss.entity.message.MessageGsonResult;
import com.mirovio.xboss.http.RequestBossUrl;
import com.mirovio.xboss.module.user.presenter.INewTeamPresenter;
import com.mirovio.xboss.module.user.presenter.INewTeamPresenterImpl;
import com.mirovio.xboss.module.user.view.INewTeamView;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.TeamNavigator;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;

/**
 * description:新建团队
 *
 */
@ActivityFragmentInject(
        contentViewId = R.layout.fragment_new_team)
public class NewTeamFragment extends BaseFragment<INewTeamPresenter> implements INewTeamView {


    @Bind(R.id.btn_creat_team)
    Button btnCreatTeam;
    @Bind(R.id.boss_join_team)
    Button bossJoinTeam;
    @Bind(R.id.sclv_detail)
    ScrollView sclvDetail;

    private boolean isRefresh = true;

    @Override
    protected void initView(View rootView) {
        mPresenter = new INewTeamPresenterImpl(this);
    }

    @Override
    public void initExtralData() {

    }

    @Override
    public void accessNetWorkData() {
        // The application context is cast to SGApplication, which supplies both the device
        // identity and the refreshed device UUID.
        mPresenter.getMessage("xboss", UserSession.getUserId(getActivity()), ((SGApplication) getActivity()
                .getApplicationContext()).getDeviceIdentity(), ((SGApplication) getActivity()
                .getApplicationContext()).refreshDeviceUuid(), "xboss");
    }

    @Override
    public void requestError() {

    }

    @OnClick(R.id.btn_creat_team)
    void clickCreateTeam() {
        // RequestBossUrl puts the user id into the path, and the result is appended to the API
        // base URL before it is opened.
        Navigator.openUrl(getActivity(), AppConfig.getApiBaseUrl() + RequestBossUrl.getCreatTeam(
                UserSession.getUserId(getActivity())));
    }

    @OnClick(R.id.boss_join_team)
    void clickJoinTeam() {
        TeamNavigator.openTeamList(getActivity());
    }


    @Override
    public void getMessage(MessageGsonResult result) {
        try {
            KLog.e("getMessage success---" + new Gson().toJson(result));
            OprHandler.handleOpr(getActivity(), result, true);

            if (result != null) {
                if (result.getBusData() != null) {
                    BusData data = result.getBusData();
                    // Only state 4 opens the dialog; any other state, or a missing result or bus
                    // data, is ignored.
                    if (data.getState() == 4) {
                        openDialog(getActivity(), data.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void confirmMessage(BaseData result) {

    }

    /**
     * Builds a dialog that back or an outside touch cannot dismiss, so the user must pick Ensure
     * or Cancel; only Ensure calls confirmMessage on the presenter.
     */
    private void openDialog(final Activity context, String msg) {
        Log.i("", "==========5===========");
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg).setPositiveButton(R.string.Ensure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the literal values as they stand, together with the device UUID,
                        // user id and device identity; the dialog is dismissed only after this
                        // call has been issued.
                        mPresenter.confirmMessage("xboss", "1", "6.4.5", "1", "json",
                                ((SGApplication) context.getApplicationContext())
                                        .refreshDeviceUuid(),
                                UserSession.getUserId(getActivity()),
                                ((SGApplication) context.getApplicationContext())
                                        .getDeviceIdentity(), "xboss");
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
