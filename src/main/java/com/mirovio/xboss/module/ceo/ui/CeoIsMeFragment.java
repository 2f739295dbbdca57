/*
 * Fills a CEO status screen with signing date, school, real name, a circular head image and, when
 * trade figures exist, a table of monthly targets against current values. onCreateView inflates
 * the layout and binds the view fields. onActivityCreated calls initView, which reads a serialized
 * CeoStateResult from the arguments under "ceoData". onDestroyView unbinds. The know-more button
 * goes through onClick to Navigator.openCeoHelp, and the call-telephone view dials the contact
 * number.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;
import com.mirovio.xboss.utils.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

public class CeoIsMeFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView; outside that window they are null.
     */
    @Bind(R.id.text_ceo_now)
    TextView textCeoNow;
    @Bind(R.id.img_ceo_head)
    CircleImageView imgCeoHead;
    @Bind(R.id.effectiveFrom)
    TextView effectiveFrom;
    @Bind(R.id.text_index)
    TextView textIndex;
    @Bind(R.id.text_month_index)
    TextView textMonthIndex;
    @Bind(R.id.text_nowdata)
    TextView textNowdata;
    @Bind(R.id.text_month_newuser)
    TextView textMonthNewuser;
    @Bind(R.id.text_now_nowuser)
    TextView textNowNowuser;
    @Bind(R.id.text_month_trade)
    TextView textMonthTrade;
    @Bind(R.id.text_now_trade)
    TextView textNowTrade;
    @Bind(R.id.text_month_newteam)
    TextView textMonthNewteam;
    @Bind(R.id.text_now_newteam)
    TextView textNowNewteam;
    @Bind(R.id.text_month_events)
    TextView textMonthEvents;
    @Bind(R.id.text_now_events)
    TextView textNowEvents;
    @Bind(R.id.tradetableLayout)
    LinearLayout tradetableLayout;
    @Bind(R.id.text_contact)
    TextView textContact;
    @Bind(R.id.id_qq)
    TextView idQq;
    @Bind(R.id.id_email)
    TextView idEmail;
    @Bind(R.id.id_public_number)
    TextView idPublicNumber;
    @Bind(R.id.btn_know_more)
    Button btnKnowMore;

    /**
     * Holds the activity captured in onCreateView; it is used as the Glide context and the
     * navigation context.
     */
    private Context context;
    /**
     * Argument key under which the caller must store a Serializable CeoStateResult;
     * CeoNotMeFragment reads the same key.
     */
    private static final String status_Key = "ceoData";
    @Bind(R.id.realName)
    TextView realName;
    @Bind(R.id.id_call_tel)
    TextView idCallTel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View view = inflater.inflate(R.layout.ceo_campus_isme, container, false);
        // Binding before the view is returned ensures every field is set by the time
        // onActivityCreated runs initView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views, so every field initView touches is
        // non-null.
        initView();
    }

    private void initView() {

        // The listener is set before the try, so the know-more button still works when reading the
        // arguments throws.
        btnKnowMore.setOnClickListener(this);
        try {
            // A null arguments bundle causes a NullPointerException, and a value of another type
            // under the key causes a ClassCastException; the catch below swallows both and leaves
            // the views as laid out.
            CeoStateResult ceoData = (CeoStateResult) getArguments().getSerializable(status_Key);
            if (ceoData != null && ceoData.getData() != null && ceoData.getData().getInfo() != null) {

                // The effective-from value is framed by a fixed label and suffix; a null value
                // appears as "null".
                effectiveFrom.setText("签约时间：" + ceoData.getData().getInfo().getEffectiveFrom() + " 至 今");
                textCeoNow.setText(ceoData.getData().getInfo().getSchoolName());
                realName.setText(ceoData.getData().getInfo().getRealName());
                // Without a URL the load is skipped and the layout's own image stays; trim strips
                // surrounding whitespace before loading.
                if (ceoData.getData().getInfo().getHeadImg() != null) {
                    Glide.with(context)
                            .load(ceoData.getData().getInfo().getHeadImg().trim())
                            .asBitmap()
                            .error(R.drawable.ic_ceo_head)
                            .placeholder(R.drawable.ic_ceo_head)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(imgCeoHead) {
                                // Replaces the plain bitmap with a circular RoundedBitmapDrawable;
                                // view is the target's ImageView, imgCeoHead, and ic_ceo_head is
                                // shown while loading or on error.
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable drawable =
                                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    drawable.setCircular(true);
                                    view.setImageDrawable(drawable);
                                }
                            });
                }
            }

            // The table keeps its layout-defined visibility unless the data and all six checked
            // trade values are non-null; only then is it made visible and filled.
            if (ceoData == null || ceoData.getData() == null || ceoData.getData().getTradeData() == null ||
                    ceoData.getData().getTradeData().getTargetUser() == null ||
                    ceoData.getData().getTradeData().getRealUser() == null ||
                    ceoData.getData().getTradeData().getTargetTrade() == null ||
                    ceoData.getData().getTradeData().getRealTrade() == null ||
                    ceoData.getData().getTradeData().getTargetTeam() == null) {
            } else {
                tradetableLayout.setVisibility(View.VISIBLE);
                // Appending "" turns each value into its text form; for example, 12 becomes "12".
                textMonthNewuser.setText(ceoData.getData().getTradeData().getTargetUser() + "");

                textNowNowuser.setText(ceoData.getData().getTradeData().getRealUser() + "");

                textMonthTrade.setText(ceoData.getData().getTradeData().getTargetTrade() + "");
                textNowTrade.setText(ceoData.getData().getTradeData().getRealTrade() + "");

                textMonthNewteam.setText(ceoData.getData().getTradeData().getTargetTeam() + "");
                textNowNewteam.setText(ceoData.getData().getTradeData().getRealTeam() + "");

                textMonthEvents.setText(ceoData.getData().getTradeData().getTargetActivities() + "");
                textNowEvents.setText(ceoData.getData().getTradeData().getRealActivities() + "");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Invoked through the binder's debounced listener on the call-telephone view; it dials the
     * number held in R.string.contact_number.
     */
    @OnClick(R.id.id_call_tel)
    void CallTel() {
        Navigator.dialPhone((Context) getActivity(), getString(R.string.contact_number));
    }

    /**
     * Only the know-more id is handled; clicks from any other view fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_know_more:
                Navigator.openCeoHelp(context);
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the bound fields are cleared once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
