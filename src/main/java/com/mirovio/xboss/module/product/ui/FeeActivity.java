/*
 * Shows a product's fee and promotion entries as an overlay screen. Each entry's desc becomes a
 * coloured tag in a flow layout, and each entry's detail becomes a numbered line below it.
 * initExtralData reads the ProductItem from the intent, and initView tints the background and
 * builds both sections from the same fee list. Releasing a touch above the popup, or tapping the
 * close button, finishes the activity. A null or empty fee list hides both sections and their
 * related views instead.
 */
package com.mirovio.xboss.module.product.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.product.ProductFee;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.widget.FlowLayout;

import java.util.List;

/**
 * Description:活动详情
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_fee)
public class FeeActivity extends BaseActivity implements View.OnTouchListener {
    @Bind(R.id.imgb_close)
    ImageButton imgbClose;
    @Bind(R.id.llyt_events)
    FlowLayout llytEvents;
    @Bind(R.id.view_fee)
    View viewFee;
    @Bind(R.id.llyt_desc)
    LinearLayout llytDesc;
    @Bind(R.id.llyt_attention)
    LinearLayout llytAttention;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;

    /**
     * Only initExtralData assigns this, and initView calls item.getFee() on it directly, so the
     * intent must carry a ProductItem under "item.key".
     */
    protected ProductItem item;


    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            item = (ProductItem) getIntent().getSerializableExtra("item.key");
        }
    }

    @Override
    protected void initView() {
        contentLayout.setBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
        // Sends every touch on the background layout to onTouch, which closes the screen when a
        // tap is released above the popup.
        contentLayout.setOnTouchListener(this);
        getEventsViews(item.getFee());
        getDescViews(item.getFee());
    }

    @OnClick(R.id.imgb_close)
    void goBack() {
        this.finish();
    }


    public void getEventsViews(List<ProductFee> feelist) {

        if (feelist != null && feelist.size() > 0) {
            viewFee.setVisibility(View.VISIBLE);
            llytEvents.setVisibility(View.VISIBLE);
            // Clearing first lets the method run again with a new list without stacking tags from
            // earlier calls.
            llytEvents.removeAllViews();
            // pd is the dim5 dimension converted to pixels and used as the margin on all four
            // sides of each tag. The padding set below is in raw pixels and is not scaled.
            int pd = getResources().getDimensionPixelSize(R.dimen.dim5);// 间距
            for (int i = 0; i < feelist.size(); i++) {
                ProductFee item = feelist.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(pd, pd, pd, pd);
                TextView tv = new TextView(this);
                tv.setPadding(5, 5, 5, 5);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(params);
                tv.setText(item.getDesc());
                // The tag's background depends on the fee type. Text and size are the same for
                // every tag.
                setColor(tv, item);
                llytEvents.addView(tv);
            }
        } else {
            llytEvents.removeAllViews();
            llytEvents.setVisibility(View.GONE);
            viewFee.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the fee's type string to one of four tag drawables. The literal is on the left of
     * equals, so a null type is handled without error and, like any other unknown code, leaves the
     * background unchanged.
     */
    private void setColor(TextView tv, ProductFee item) {
        // 1现金券,2包邮,3折扣,4会员
        if ("1".equals(item.getType())) {
            tv.setBackgroundResource(R.drawable.unit_rectangle_mianjian);
        } else if ("2".equals(item.getType())) {
            tv.setBackgroundResource(R.drawable.unit_rectangle_baoyou);
        } else if ("3".equals(item.getType())) {
            tv.setBackgroundResource(R.drawable.unit_rectangle_zhe);
        } else if ("4".equals(item.getType())) {
            tv.setBackgroundResource(R.drawable.unit_rectangle_huiyuan);
        }
    }


    /**
     * Builds the numbered detail lines and controls the attention header from the same list that
     * getEventsViews uses for the tags.
     */
    public void getDescViews(List<ProductFee> feelist) {
        if (feelist != null && feelist.size() > 0) {
            llytDesc.setVisibility(View.VISIBLE);
            llytDesc.removeAllViews();
            int pd = getResources().getDimensionPixelSize(R.dimen.dim5);// 间距
            for (int i = 0; i < feelist.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, pd, 0, 0);
                TextView tv = new TextView(this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(getResources().getColor(R.color.lightgray));
                tv.setLayoutParams(params);
                // Numbers the entries from 1 in list order; for example, the second fee with
                // detail "free gift" shows "2.free gift".
                tv.setText((i + 1) + "." + feelist.get(i).getDetail());
                // The attention header is only switched on here. If every detail is empty, this
                // branch leaves the header at whatever visibility it already had.
                if (!TextUtils.isEmpty(feelist.get(i).getDetail())) {
                    llytAttention.setVisibility(View.VISIBLE);
                }
                llytDesc.addView(tv);
            }
        } else {
            llytDesc.removeAllViews();
            llytDesc.setVisibility(View.GONE);
            llytAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // lim is the popup's top edge, and y is measured from the top of the touched background
        // view. With a top of 400, a finger lifted at y 250 closes the screen, while one lifted at
        // 500 does not.
        int lim = findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < lim) {
                finish();
            }
        }
        // Returning true consumes every touch on the background, including down and move events,
        // so only the up event decides whether to close.
        return true;
    }
}
