/*
 * Shows a CEO record without a trade table: signing date, school, real name and a circular head
 * image. The record comes from a serialized CeoStateResult under the "ceoData" argument. Views are
 * bound in onCreateView, filled by initView from onActivityCreated and unbound in onDestroyView.
 * The know-more button routes through onClick to Navigator.openCeoHelp, and the call-telephone
 * view dials the contact number.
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

public class CeoNotMeFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.img_ceo_head)
    CircleImageView imgCeoHead;
    @Bind(R.id.effectiveFrom)
    TextView effectiveFrom;
    @Bind(R.id.text_about_ceo)
    TextView textAboutCeo;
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
     * The caller must put a Serializable CeoStateResult under this key, the same key
     * CeoIsMeFragment uses.
     */
    private static final String status_Key = "ceoData";
    @Bind(R.id.text_ceo_now)
    TextView textCeoNow;
    /**
     * Holds the activity captured in onCreateView and used by Glide and onClick.
     */
    private Context context;
    @Bind(R.id.realName)
    TextView realName;
    @Bind(R.id.id_call_tel)
    TextView idCallTel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        // Inflates its own layout, which must contain all ids the binder requires.
        View view = inflater.inflate(R.layout.ceo_campus_notme, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after binding, so initView finds every view field set.
        initView();
    }

    private void initView() {

        try {
            // Missing arguments cause a NullPointerException and a wrong type causes a
            // ClassCastException; both are caught below, and the text views keep their layout
            // defaults.
            CeoStateResult ceoData = (CeoStateResult) getArguments().getSerializable(status_Key);
            if (ceoData != null && ceoData.getData() != null && ceoData.getData().getInfo() != null) {

                // A null effective-from value prints as "null" between the fixed label and suffix.
                effectiveFrom.setText("签约时间：" + ceoData.getData().getInfo().getEffectiveFrom() + " 至今");
                textCeoNow.setText(ceoData.getData().getInfo().getSchoolName());
                realName.setText(ceoData.getData().getInfo().getRealName());
                // Skips loading when no URL is present; otherwise the trimmed URL is loaded with
                // ic_ceo_head as placeholder and error image.
                if (ceoData.getData().getInfo().getHeadImg() != null) {
                    Glide.with(context)
                            .load(ceoData.getData().getInfo().getHeadImg().trim())
                            .asBitmap()
                            .error(R.drawable.ic_ceo_head)
                            .placeholder(R.drawable.ic_ceo_head)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(imgCeoHead) {
                                // Wraps the decoded bitmap in a circular RoundedBitmapDrawable and
                                // sets it on imgCeoHead, which the target holds as view.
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
        } catch (Exception e) {
            // Failures are only printed; fields set before the exception keep their values.
            e.printStackTrace();
        }
        // Placed after the try, this line still runs when reading the arguments fails, because the
        // catch absorbs the exception.
        btnKnowMore.setOnClickListener(this);
    }

    @OnClick(R.id.id_call_tel)
    void CallTel() {
        // Called through the binder's debounced listener; it dials the number in
        // R.string.contact_number.
        Navigator.dialPhone((Context) getActivity(), getString(R.string.contact_number));
    }

    @Override
    public void onClick(View v) {
        // Only the know-more button is matched; other ids fall to default and do nothing.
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
        // Nulls the bound fields after super tears down the view.
        ButterKnife.unbind(this);
    }


}
