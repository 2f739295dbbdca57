/*
 * Drives the top section of the global-shopping screen. One request at construction fetches a page
 * of adverts and categories; the adverts go to an AdvertBanner and the categories become a row of
 * tab buttons. Results and user choices reach the owning Activity only through the given Handler,
 * as success, failure or filter messages. The Activity must already contain the category row and
 * sticky frame views, because they are looked up before the request starts. It should forward
 * onResume and onPause to control the banner's auto scroll.
 */
package com.mirovio.xboss.module.international.component;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;
import com.mirovio.xboss.component.AdvertBanner;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.home.AdvertData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;
import com.mirovio.xboss.module.international.entity.SgintPage;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全球购顶部分类
 *
 */
public class SgintCategoryComponent {

    private Activity context;
    private Handler handler;

    private AdvertBanner galleryComp;

    private LinearLayout llytCategorys;
    private FrameLayout flytSticky;

    private RequestParams param = null;
    private JSONObject jsonObject = null;

    /**
     * Index of the highlighted button; reset to 0 whenever the row is rebuilt.
     */
    private int lastIndex;
    /**
     * Id of the category last sent as a filter. It starts empty, which equals the "all goods" id,
     * and is not reset when the row is rebuilt.
     */
    private String cateId = "";

    public SgintCategoryComponent(Activity context, Handler handler) {
        this.context = context;
        this.handler = handler;

        // Views must be found before the request below, since its callback fills them.
        findViews();

        // Screen width divided by 2.9 and truncated (1080 px gives 372) is the size handed to the
        // banner.
        int width2 = (int) (this.context.getResources().getDisplayMetrics().widthPixels / 2.9);
        this.galleryComp = new AdvertBanner(this.context, width2);

        this.param = new RequestParams();
        this.param.setMethod("getSgintHome");
        this.jsonObject = ParamsBuilder.buildParams(this.context, param);

        // The request starts inside the constructor, so the handler may receive messages as soon
        // as the response arrives.
        startThread();
    }

    private void findViews() {
        this.llytCategorys = (LinearLayout) context.findViewById(R.id.llyt_categorys);
        this.flytSticky = (FrameLayout) context.findViewById(R.id.flyt_sticky);
    }

    private void startThread() {
        RetrofitManager.builder(HostType.HTTP_HOST)
                .sgInternationCategory(jsonObject.toString())
                .enqueue(new Callback<SgintGsonResult>() {
                    @Override
                    public void onResponse(Call<SgintGsonResult> call, Response<SgintGsonResult> response) {
                        // Only status 200 is parsed; any other status counts as a failure.
                        if (response.code() == 200) {
                            try {

                                SgintGsonResult result = response.body();
                                // A null body throws here; the catch below then reports a
                                // failure message.
                                OprHandler.handleOpr(context, result, true);

                                SgintPage page = result.getPage();
                                // A missing page still ends in a success message, with the banner
                                // and categories left as they were.
                                if (page != null) {
                                    AdvertData adList = page.getAdList();
                                    Data categorys = page.getCategorys();

                                    initAdListData(adList);
                                    initCategorysData(categorys);
                                }
                                // Sent only after both banner and categories are updated; an
                                // exception in either sends a failure message instead.
                                handler.sendEmptyMessage(R.id.http_callback_success);

                            } catch (Exception e) {
                                handler.sendEmptyMessage(R.id.http_callback_failed);
                            }
                        } else {
                            handler.sendEmptyMessage(R.id.http_callback_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<SgintGsonResult> call, Throwable t) {
                        // Transport failures reach the handler here.
                        handler.sendEmptyMessage(R.id.http_callback_failed);
                    }
                });
    }

    private void initAdListData(AdvertData adBeans) {
        this.galleryComp.updateData(adBeans);
    }

    private void initCategorysData(Data data) {
        // Clearing first keeps repeated loads from stacking buttons.
        this.llytCategorys.removeAllViews();
        this.lastIndex = 0;
        if (data == null || data.getItems() == null || data.getItems().size() == 0) {
            this.flytSticky.setVisibility(View.GONE);
        } else {
            this.flytSticky.setVisibility(View.VISIBLE);
            List<Item> items = data.getItems();
            Item item = new Item();
            item.setId("");
            item.setName(context.getString(R.string.sgint_all_goods));
            // A synthetic "all goods" entry with id "" is inserted into the response's own list,
            // so button index 0 is always that entry.
            items.add(0, item);

            final int padding = context.getResources().getDimensionPixelSize(R.dimen.dim10);
            // One LayoutParams instance is shared by all buttons.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            param1.setMargins(padding, 0, padding, 0);
            param1.gravity = Gravity.BOTTOM;
            for (int i = 0; i < items.size(); i++) {
                final int j = i;
                final Item item0 = items.get(i);

                Button button = new Button(context);
                button.setText(item0.getName());
                button.setBackgroundResource(R.drawable.bg_tabhost_white);
                button.setPadding(padding, 0, padding, 0);
                button.setLayoutParams(param1);
                button.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unhighlights the previous button before highlighting this one, so
                        // exactly one button is red.
                        llytCategorys.getChildAt(lastIndex).setBackgroundResource(R.drawable.bg_tabhost_white);
                        lastIndex = j;
                        llytCategorys.getChildAt(j).setBackgroundResource(R.drawable.bg_tabhost_red);
                        // Filter payload is built by hand: id "12" gives {"cate":"12"}.
                        String json = "{\"cate\":\"" + item0.getId() + "\"}";
                        // A message goes out only when the selection changes. Tapping "12" twice
                        // sends one message, and tapping "all goods" before anything else sends
                        // none because its id equals the initial empty cateId.
                        if (!cateId.equals(item0.getId())) {
                            cateId = item0.getId();
                            handler.obtainMessage(R.id.handler_type_filter, json).sendToTarget();
                        }
                    }
                });
                llytCategorys.addView(button);
            }
            // Marks button 0, the "all goods" entry, as selected after each rebuild.
            llytCategorys.getChildAt(lastIndex).setBackgroundResource(R.drawable.bg_tabhost_red);
        }
    }

    /**
     * Must be forwarded from the Activity's onResume to restart banner scrolling; onPause stops
     * it.
     */
    public void onResume() {
        this.galleryComp.startAutoScroll();
    }

    public void onPause() {
        this.galleryComp.stopAutoScroll();
    }
}
