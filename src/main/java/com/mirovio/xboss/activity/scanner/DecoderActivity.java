/*
 * Sends one scanCode request built from the code type and value in the intent, then chooses the
 * next screen from the numeric state in the reply. State 0 goes to a product list or detail, state
 * 2 to a URL, state 3 to a multi-shop or flash product page, and state 4 to the first returned
 * item. Each branch that navigates then finishes this activity. An empty product list in state 0,
 * or an empty item list in state 4, instead leaves the activity open with a message. Every outcome
 * of the request, success or failure, ends the loading indicator.
 */
package com.mirovio.xboss.activity.scanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.action.ItemOpener;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.entity.scan.FlashMedia;
import com.mirovio.xboss.entity.scan.ScanResult;
import com.mirovio.xboss.utils.NavigationUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 扫描后出现结果的解析页面
 * <p/>
 */
public class DecoderActivity extends BaseActivity {

    /**
     * Shows the failure or fallback text when the reply leads nowhere.
     */
    private TextView messageView;
    private String codeValue = "";
    private String codeType = "";
    private RequestParams params = null;
    private JSONObject requestJson = null;
    private HttpRequest requester;

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_decoder, null, false);
    }

    @Override
    public void handlerCreate() {
        setTitle(R.string.txt_scanner_decoder_title);
        messageView = (TextView) findViewById(R.id.txt_message);
        // Both extras are read without null checks, so the intent must carry extras.
        codeType = getIntent().getExtras().getString("codeType");
        codeValue = getIntent().getExtras().getString("code");

        params = new RequestParams();
        params.setMethod("scanCode");
        params.setCode(codeValue);
        params.setCodeType(codeType);
        // The request JSON is built once here; each requestDecode call sends this same request.
        requestJson = RequestBuilder.buildRequest(this, params);
        requester = new HttpRequest();
        requester.setRequestJson(requestJson);

        requestDecode();
    }

    /**
     * Shows progress and sends the request; the finally block and each failure callback hide the
     * progress again.
     */
    private void requestDecode() {
        showProgress();
        Log.e("zzmmessage", "查询真知码");
        requester.execute(1, new JsonCallback() {

            @Override
            public void callBackJson(String result) {
                // optInt returns 0 when "state" is missing, so such replies are handled by the
                // state 0 branch.
                int state = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    state = json.optInt("state");

                    // Having more than one product opens the list and exactly one opens the detail
                    // page; an empty or null list shows the fixed message instead.
                    if (state == 0) {
                        Gson g = new Gson();
                        ProductGsonResult productResult = g.fromJson(result, ProductGsonResult.class);
                        // A reply without page or datas in this branch shows nothing and leaves
                        // the activity open.
                        if (productResult != null && productResult.getPage() != null && productResult.getPage().getDatas() != null) {
                            ProductPage productPage = productResult.getPage();
                            List<ProductItem> products = productPage.getDatas().getItems();
                            if (products != null) {
                                if (products.size() > 0) {
                                    if (products.size() > 1) {
                                        NavigationUtils.openProductList(DecoderActivity.this, productPage);
                                        finish();
                                    } else {
                                        NavigationUtils.openProductDetail(DecoderActivity.this, productPage);
                                        finish();
                                    }
                                } else {
                                    showMessage("该活动已结束,敬请关注其他活动!");
                                    // The return still runs the finally block, so loading is
                                    // dismissed.
                                    return;
                                }
                            } else {
                                showMessage("该活动已结束,敬请关注其他活动!");
                                return;
                            }
                        }
                    } else if (state == 2) {

                        Gson g = new Gson();
                        ProductGsonResult productResult = g.fromJson(result, ProductGsonResult.class);
                        // The URL is passed on without a check; a null parse result throws and is
                        // caught below.
                        NavigationUtils.openUrl((Context) DecoderActivity.this, productResult.getUrl());
                        finish();

                    } else if (state == 3) {
                        Gson g = new Gson();
                        ScanResult yakaScanResult = g.fromJson(result, ScanResult.class);

                        // This branch acts only when the flashMedia object is present.
                        if (yakaScanResult != null && yakaScanResult.getPage() != null && yakaScanResult.getPage().getFlashMedia() != null) {
                            FlashMedia flashMedia = yakaScanResult.getPage().getFlashMedia();
                            // "".equals(null) is false, so null values pass this check; only empty
                            // strings stop navigation.
                            if (flashMedia != null && !"".equals(flashMedia.getIsMultShop()) && !"".equals(flashMedia.getId())) {
                                // "1" opens the multi-shop page; any other value, including null,
                                // opens the flash product page.
                                if ("1".equals(flashMedia.getIsMultShop())) {
                                    Item item = new Item();
                                    item.setId(flashMedia.getId());
                                    NavigationUtils.openMultiShop(DecoderActivity.this, item, flashMedia, true);

                                } else {
                                    Item item = new Item();
                                    item.setId(flashMedia.getId());
                                    item.setType("30");
                                    NavigationUtils.openFlashProduct(DecoderActivity.this, item, flashMedia, true);
                                }
                            }

                            // finish runs whenever flashMedia is present, even if the checks above
                            // skipped navigation.
                            finish();
                        }
                    } else if (state == 4) {
                        Gson g = new Gson();
                        GsonResult gsonResult = g.fromJson(result, GsonResult.class);
                        if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                            List<Item> models = gsonResult.getPage().getDatas().getItems();
                            if (models != null && models.size() > 0) {
                                // Only the first item is opened; any further items are ignored.
                                ItemOpener.open(DecoderActivity.this, models.get(0));
                                finish();
                            } else {
                                showMessage("该活动已结束,敬请关注其他活动!");
                            }
                        }
                    }

                } catch (Exception e) {
                    // Parse and navigation errors are printed; the activity stays open and shows
                    // no message.
                    e.printStackTrace();
                } finally {
                    // Runs on every path through callBackJson, including the early returns.
                    dismissLoading();
                }
            }

            @Override
            public void fail(String msg) {
                // The server message is shown as it is; an empty one falls back to the default
                // text in showMessage.
                dismissLoading();
                showMessage(msg);
            }

            @Override
            public void timeOut(Object data) {
                dismissLoading();
                // An empty message makes showMessage show its fallback text.
                showMessage("");
            }
        });

    }

    /**
     * Exceptions from dismissProgress are printed and swallowed, so the message after it is still
     * set.
     */
    private void dismissLoading() {
        try {
            dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessage(String msg) {
        try {
            // The title changes too, so every message path shows the same heading.
            setTitle(R.string.scanner_products_title);
            // Null or empty input both give the fallback text.
            if (TextUtils.isEmpty(msg)) {
                messageView.setText("没有找到该码的相关信息");
            } else {
                messageView.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void customOnClick(View view) {
    }

}
