/*
 * Shows a screen with buttons to create or join a team and, once the host activity exists, asks
 * the server for a pending message for the current leaguer. If the returned state is 4, an alert
 * shows the message, and confirming it sends a competition request on a new thread. The context
 * field set in onCreateView is read by the click handler and by both request builders, so those
 * rely on the view having been created first.
 */
package com.mirovio.xboss.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.boss.url.BossHelpUrls;
import com.mirovio.xboss.boss.navigation.BossNavigator;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.message.BusData;
import com.mirovio.xboss.entity.message.MessageGsonResult;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.NavigationUtils;

public class NewTeamFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned from getActivity in onCreateView and used later to build URLs and to open screens.
     */
    private Context context;
    private Button btnCreateTeam;
    private Button btnJoinTeam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View contentView = inflater.inflate(R.layout.fragment_new_team, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadMessage();
    }

    private void initViews() {
        // Both ids must exist in fragment_new_team, because findViewById gives null for a missing
        // id and the listener calls below would then fail.
        btnCreateTeam = (Button) getView().findViewById(R.id.btn_creat_team);
        btnJoinTeam = (Button) getView().findViewById(R.id.boss_join_team);
        btnCreateTeam.setOnClickListener(this);
        btnJoinTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Create opens a page at the base URL plus a path
        // built from the leaguer id, while join hands off to BossNavigator.
        switch (v.getId()) {
            case R.id.btn_creat_team:
                NavigationUtils.openUrl(context, ApiConstants.getBaseUrl()+
                        BossHelpUrls.createTeamPath(AccountUtils.getLeaguerId(context)));
                break;
            case R.id.boss_join_team:
                BossNavigator.openJoinTeam(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadMessage() {
        ((BaseActivity) getActivity()).showProgress();
        HttpRequest request = new HttpRequest();
        // The query identifies the system, the leaguer and the device IMEI held by the application
        // object.
        String url = ApiConstants.getBaseUrl() +
                "/mirovio/rest/counter/getMessage?sysid=xboss" + "&leaguerId=" +
                AccountUtils.getLeaguerId(getActivity()) + "&imei=" +
                ((SGApplication) context.getApplicationContext()).getImei();
        request.setUrl(url);
        request.send(0, new JsonCallback() {
            @Override
            public void callBackJson(String json) {
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null, so the dismiss is guarded.
                if (((BaseActivity) getActivity()) != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
                // Parsing errors are caught and printed, so a malformed reply leaves the screen as
                // it is with no dialog.
                try {
                    Gson gson = new Gson();
                    MessageGsonResult result = gson.fromJson(json, MessageGsonResult.class);
                    // A null result, missing busData or any state other than 4 ends the callback
                    // without any visible effect.
                    if (null != result && null != result.getBusData()) {
                        BusData data = result.getBusData();
                        // State 4 carries a message the user has to confirm
                        if (data.getState() == 4) {
                            showAlert(getActivity(), data.getMsg());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                if (((BaseActivity) getActivity()) != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void timeOut(Object o) {
                if (((BaseActivity) getActivity()) != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    // The response of this request is not used
    private void requestCompetition() {
        HttpRequest request = new HttpRequest();
        // Besides the fixed clear, version, xt and type values, the URL carries the application
        // key, the leaguer id as id, and the IMEI.
        request.setUrl(ApiConstants.getBaseUrl() + "/mirovio/rest/team/toCompetition?sysid=xboss"
                + "&clear=1&version=6.4.5&xt=1&type=json&key="
                + ((SGApplication) context.getApplicationContext()).getKey()
                + "&id=" + AccountUtils.getLeaguerId(getActivity()) + "&imei="
                + ((SGApplication) context.getApplicationContext()).getImei());
        request.send(0, new JsonCallback() {
            @Override
            public void callBackJson(String json) {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void timeOut(Object o) {

            }
        });
    }

    /**
     * The Activity parameter shadows the context field, so the dialog is built on the activity
     * passed in.
     */
    private void showAlert(Activity context, String msg) {
        Log.i("", "==========5===========");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alert_title)
                .setMessage(msg)
                .setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog closes first, and the request is then started on a separate
                        // thread instead of the UI thread.
                        dialog.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                requestCompetition();
                            }
                        }).start();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
