/*
 * Shows a recruiting screen that reads no arguments. onCreateView inflates the layout and binds
 * the views. onActivityCreated hooks the know-more button to onClick, which calls
 * Navigator.openCeoHelp. The call-telephone view dials the contact number through CallTel, and
 * onDestroyView unbinds.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Navigator;

public class CeoRecruitFragment extends Fragment implements View.OnClickListener {



    @Bind(R.id.btn_know_more)
    Button btnKnowMore;
    /**
     * Set to the activity in onCreateView and passed to Navigator.openCeoHelp in onClick.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View view = inflater.inflate(R.layout.ceo_campus_recruit, container, false);
        // Must run before initView, which reads btnKnowMore.
        ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    /**
     * Depends on binding in onCreateView; if this ran before binding, btnKnowMore would be null.
     */
    private void initView() {
        btnKnowMore.setOnClickListener(this);
    }

    /**
     * Wired by the binder's debounced listener; it dials R.string.contact_number.
     */
    @OnClick(R.id.id_call_tel)
    void CallTel() {
        Navigator.dialPhone((Context) getActivity(), getString(R.string.contact_number));
    }


    @Override
    public void onClick(View v) {
        // Only the know-more id is handled; anything else hits default.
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
        // Nulls btnKnowMore so the fragment does not keep the destroyed button.
        ButterKnife.unbind(this);
    }

}
