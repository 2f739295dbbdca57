/*
 * Help screen with no request logic: initView applies the title and back-button settings that the
 * base activity holds, the back button finishes the activity, and tapping the phone text hands the
 * contact_number string to Navigator.dialPhone.
 */
package com.mirovio.xboss.module.ceo.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.utils.Navigator;

@ActivityFragmentInject(contentViewId = R.layout.ceo_campus_help, toolbarTitle = R.string.text_ceo_title_help,
        leftBtnVisible = true)
public class CeoHelpActivity extends BaseActivity {

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.id_call_tel)
    TextView callTel;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        // -1 marks a setting the base left unset, so the layout's own title stays.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            // With leftBtnVisible true but no leftBtnImage, the button keeps the image from the
            // layout.
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @OnClick(R.id.id_call_tel)
    void CallTel() {
        Navigator.dialPhone(this, getString(R.string.contact_number));
    }
}
