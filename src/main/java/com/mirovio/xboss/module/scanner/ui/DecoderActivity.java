/*
 * Shows a waiting screen while a scanned code is matched on the server, then routes by the result.
 * The code and its type arrive as intent extras in initExtralData. initView sets up the title bar,
 * builds a scanCode request from them and hands it to the presenter. The presenter answers through
 * scanCode(Decoder), which either opens a product list, product page, URL, media-linked view or
 * item and closes this screen, or leaves it open with a message or scanner tip. requestError shows
 * a toast and closes the screen.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.entity.scan.FlashMedia;
import com.mirovio.xboss.entity.scan.Page;
import com.mirovio.xboss.module.scanner.entity.Decoder;
import com.mirovio.xboss.module.scanner.presenter.IDecoderPresenter;
import com.mirovio.xboss.module.scanner.presenter.IDecoderPresenterImpl;
import com.mirovio.xboss.module.scanner.view.IDecodeView;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * 条码匹配等待activity
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_decoder, leftBtnVisible = true, rightBtnVisible = false, toolbarTitle = R.string.txt_scanner_decoder_title)
public class DecoderActivity extends BaseActivity<IDecoderPresenter> implements IDecodeView {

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
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.txt_message)
    TextView txtMessage;
    @Bind(R.id.iv_scanner_tip)
    ImageView ivScannerTip;
    /*******条码*********/
    private String code = "";
    /**
     * code and codeType default to empty, but Bundle.getString returns null for a missing key, so
     * they may be null once extras exist.
     */
    private String codeType = "";
    /**
     * param is filled with the method, id and type, then turned into jsonObject by ParamsBuilder,
     * whose string form is the request body.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;


    @Override
    protected void initExtralData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codeType = extras.getString("codeType");
            code = extras.getString("code");
        }

    }

    @Override
    protected void initView() {
        // A value of -1 skips the call, leaving the layout's own title, image or text in place.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }

        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
        /***开始请求****/

        mPresenter = new IDecoderPresenterImpl(this);
        // The request must be built after initExtralData has filled code and codeType; otherwise
        // the id and type sent are empty or null.
        param = new RequestParams();
        param.setMethod("scanCode");
        param.setId(code);
        param.setType(codeType);
        jsonObject = ParamsBuilder.buildParams(this, param);
        // The request goes out as soon as the views are set up, and its result comes back through
        // scanCode or requestError.
        mPresenter.scanCode(this, jsonObject.toString());
    }

    @OnClick(R.id.imgbtn_goback)
    void clickGoBack() {
        finish();
    }

    /*****
     * 扫码的回调
     *
     * @param decoder
     */
    @Override
    public void scanCode(Decoder decoder) {
        KLog.e("扫码---" + new Gson().toJson(decoder));
        try {
            // Runs for every response before the state is examined.
            OprHandler.handleOpr(DecoderActivity.this, decoder, true);
            int state = decoder.getState();
            if (state == 0) {
                // The page is written back to JSON and parsed as ProductPage, so the same payload
                // is read with the class this state needs. States 3 and 4 do the same with other
                // Page classes.
                ProductPage page = new Gson().fromJson(new Gson().toJson(decoder.getPage()), ProductPage.class);
                // If the page or its data is null, no branch runs and the screen stays as it is.
                if (page != null && page.getDatas() != null) {
                    List<ProductItem> items = page.getDatas().getItems();
                    if (items != null) {
                        if (items.size() > 0) {
                            // For example, two items open the scanner product list, one item opens
                            // that product's page, and zero items or a null list show the
                            // ended-activity message.
                            if (items.size() > 1) {
                                Navigator.openScannerProducts(this, page);
                                finish();
                            } else {
                                Navigator.openProductPage(this, page);
                                finish();
                            }
                        } else {
                            setMessage("该活动已结束,敬请关注其他活动!");
                        }
                    } else {
                        setMessage("该活动已结束,敬请关注其他活动!");
                    }
                }
            } else if (state == 2) {
                Navigator.openUrl(this, decoder.getUrl());
                finish();
            } else if (state == 3) {
                Page decoder1 = new Gson().fromJson(new Gson().toJson(decoder.getPage()), Page.class);
                if (decoder1 != null && decoder1.getFlashMedia() != null) {
                    FlashMedia flashMedia = decoder1.getFlashMedia();
                    // A null isMultShop passes this check because it is not equal to "". It then
                    // falls to the list branch, since only the exact string "1" opens the product
                    // info view.
                    if (flashMedia != null && !"".equals(flashMedia.getIsMultShop()) && !"".equals(flashMedia.getId())) {
                        if ("1".equals(flashMedia.getIsMultShop())) {
                            Item item = new Item();
                            item.setId(flashMedia.getId());
                            Navigator.openProductInfoWithMedia(this, item, flashMedia, true);
                        } else {
                            Item item = new Item();
                            item.setId(flashMedia.getId());
                            item.setType("30");
                            Navigator.openProductListWithMedia(this, item, flashMedia, true);
                        }
                    }
                    // Closes the screen whenever the media object exists, even when an empty id or
                    // flag meant nothing was opened.
                    finish();
                }
            } else if (state == 4) {
                com.mirovio.xboss.entity.common.Page qrCodepage = new Gson().fromJson(new Gson().toJson(decoder.getPage()), com.mirovio.xboss.entity.common.Page.class);
                if (qrCodepage != null && qrCodepage.getDatas() != null) {
                    List<Item> items = qrCodepage.getDatas().getItems();
                    if (items != null && items.size() > 0) {
                        // Only the first item is opened, however many the page holds.
                        ProductRouter.openItem(this, items.get(0));
                        finish();
                    } else {
                        setMessage("该活动已结束,敬请关注其他活动!");
                    }
                }
            } else if (state == 10) {
                Log.e("scanner", "state" + state);
                // Swaps the message text for the scanner tip image and the scanner title, and the
                // screen stays open.
                ivScannerTip.setVisibility(View.VISIBLE);
                txtMessage.setVisibility(View.GONE);
                txtTitle.setText(R.string.txt_scanner_title);
            }
        } catch (Exception ex) {
            // Any exception from parsing or navigation is only printed, leaving the screen open.
            ex.printStackTrace();
        }


    }


    @Override
    public void requestError() {
        // Base handling runs first; then a toast reports the failure and the screen closes.
        super.requestError();
        KLog.e("requestError");
        Toast.makeText(this, R.string.txt_scanner_decode_failed, Toast.LENGTH_LONG).show();
        finish();

    }


    private void setMessage(String msg) {
        try {
            txtTitle.setText(R.string.scanner_products_title);
            // TextUtils.isEmpty treats null and empty alike, so either one shows the default
            // not-found text.
            if (TextUtils.isEmpty(msg)) {
                txtMessage.setText("没有找到该码的相关信息");
            } else {
                txtMessage.setText(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
