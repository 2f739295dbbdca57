/*
 * Lets the user edit a shop's name, description and background image, then submits the changes.
 * initExtralData reads the shop passed in the intent, and initView fills the form from it and
 * sizes the background view. Tapping the background opens an image picker; the result passes
 * through onActivityResult into a crop step, and the cropped file is decoded, shown and uploaded
 * by uploadBitmap. A successful upload replaces shopBackGroundUrl, which commitMyshopInfo sends
 * with the validated name and description through the presenter, and editBossInfo closes the
 * screen once the edit succeeds.
 */
package com.mirovio.xboss.module.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.component.media.ImagePicker;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.entity.store.UploadFileData;
import com.mirovio.xboss.http.UrlConstans;
import com.mirovio.xboss.module.shop.presenter.IMyShopEditPresenter;
import com.mirovio.xboss.module.shop.presenter.IMyShopEditPresenterImpl;
import com.mirovio.xboss.module.shop.view.IMyShopEditView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.BitmapSaveUtil;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.soundcloud.android.crop.Crop;

import java.util.HashMap;

import okhttp3.Request;

@ActivityFragmentInject(contentViewId = R.layout.activity_edit_myshop, leftBtnVisible = true, rightBtnVisible = false, toolbarTitle = R.string.title_edit_shop)
public class MyShopEditActivity extends BaseActivity<IMyShopEditPresenter> implements IMyShopEditView {
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.et_shop_name)
    EditText etShopName;
    @Bind(R.id.et_shop_description)
    EditText etShopDescription;
    @Bind(R.id.iv_shop_background)
    ImageView ivShopBackground;
    @Bind(R.id.btn_complete)
    Button btnComplete;

    public final String tag = MyShopEditActivity.class.getSimpleName();
    protected Context context;
    /**
     * Stays null when the intent carries no "bossShop" extra; the form then opens empty and shopId
     * stays null.
     */
    public BossShop bossShop;
    public String shopId;
    /**
     * Starts as the shop's existing image URL, is replaced after each successful upload, and is
     * sent as-is on commit.
     */
    public String shopBackGroundUrl;

    @Override
    protected void initExtralData() {
        // Any exception while reading extras is swallowed, leaving the fields at their defaults.
        try {
            if (getIntent().getExtras() != null) {
                bossShop = getIntent().getExtras().getParcelable("bossShop");
                if (bossShop != null) {
                    shopId = String.valueOf(bossShop.getId());
                    shopBackGroundUrl = bossShop.getBackImg();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        context = this;
        mPresenter = new IMyShopEditPresenterImpl(this);
        initToobar();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShopBackground.getLayoutParams();
        // Height is screen width divided by about 3.33, the same ratio as the 750:225 crop; a 1080
        // px wide screen gives (int) 324.0 = 324 px.
        layoutParams.height = (int) (SGApplication.screenWidth / 3.3333333333333335);
        ivShopBackground.setLayoutParams(layoutParams);
        try {
            if (bossShop != null) {
                etShopName.setText(bossShop.getName());
                etShopDescription.setText(bossShop.getDesc());
                // The default shop drawable shows while the image loads and stays if loading
                // fails.
                Glide.with(context).load(bossShop.getBackImg())
                        .placeholder(R.drawable.ic_myshop_default)
                        .error(R.drawable.ic_myshop_default)
                        .into(ivShopBackground);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies toolbar settings held by BaseActivity; a value of -1 means no resource was given, so
     * that text or image is left unchanged.
     */
    private void initToobar() {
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
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.iv_shop_background)
    void updateBackGround() {
        // The chosen or captured image comes back through onActivityResult below.
        ImagePicker.showPickerDialog(this, true);
    }

    @OnClick(R.id.btn_complete)
    void commitBossInfo() {
        commitMyshopInfo();
    }

    /**
     * Each handled request code moves the image one step further: a picked or captured image goes
     * to cropping, and a finished crop is decoded and uploaded. Any exception inside is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 500:
                    Log.e(tag, "ChooseMediaConstants.CAPTURE_CROP_IMAGE_ACTIVITY_REQUEST_CODE");
                    if (resultCode == RESULT_OK) {
                        // The source path is read from preferences under "media.file.path",
                        // defaulting to an empty string.
                        String filePath = PreferenceUtils.getInstance(this).getString("media.file.path", "");
                        Uri source = Uri.parse(filePath);
                        // Every crop writes to the same "crop" file, overwriting the last one,
                        // with a 750:225 aspect ratio and at most 750 by 225 pixels.
                        Crop.of(source, Uri.fromFile(FileUtils.getFile("crop")))
                                .withAspect(750, 225).withMaxSize(750, 225).start(this);
                    }
                    break;
                case Crop.REQUEST_PICK:
                    Log.e(tag, "Crop.REQUEST_PICK");
                    if (resultCode == RESULT_OK) {
                        Uri dest = Uri.fromFile(FileUtils.getFile("crop"));
                        Crop.of(data.getData(), dest).withAspect(750, 225).withMaxSize(750, 225).start(this);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    Log.e(tag, "Crop.REQUEST_CROP");
                    if (resultCode == RESULT_OK) {
                        Log.e(tag, "" + FileUtils.getFile("crop").getPath());
                        // The decoded bitmap is kept in a field so onDestroy can recycle it.
                        bitmap = BitmapFactory.decodeFile(FileUtils.getFile("crop").getPath());
                        ivShopBackground.setImageBitmap(bitmap);
                        bitmapContent = BitmapSaveUtil.bitmapToString(bitmap);
                        // Upload only starts when the conversion produced a non-empty string.
                        if (!TextUtils.isEmpty(bitmapContent)) {
                            uploadBitmap(bitmapContent);
                        }
                    } else if (resultCode == Crop.RESULT_ERROR) {
                        Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    Log.e(tag, "default");
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: an empty name, then a
     * name over 20 characters (a 21-character name is rejected), then a non-empty description over
     * 40 characters. An empty description passes. Lengths are String.length() values, so they
     * count UTF-16 chars.
     */
    public void commitMyshopInfo() {
        String shopName = etShopName.getText().toString();
        String shopDescription = etShopDescription.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils2.showToast(context, "店名不能为空！");
        } else {
            int nameLength = shopName.length();
            if (nameLength > 20) {
                ToastUtils2.showToast(context, "店名长度1-20字符！");
            } else {
                int descriptionLength = shopDescription.length();
                if (!TextUtils.isEmpty(shopDescription) && descriptionLength > 40) {
                    ToastUtils2.showToast(context, "描述长度大于40字符！");
                } else {
                    // If no new image was uploaded, shopBackGroundUrl is still the original URL,
                    // or null when no shop was passed in.
                    String params = ParamsBuilder.buildBaseParamsJson(this);
                    mPresenter.editBossShopInfo(params, shopBackGroundUrl, UserSession.getSecretKey(context), shopName, shopId, shopDescription);
                }
            }
        }
    }

    private Bitmap bitmap;
    private String bitmapContent;

    /**
     * Posts the converted image with the device IMEI and a fixed platform value as form parameters
     * to the upload URL. The JSON reply is parsed into UploadFileData, and on success the returned
     * image URL becomes shopBackGroundUrl and is loaded into the background view.
     */
    public void uploadBitmap(String bm) {

        showProgress("上传图片中...");

        String imei = UserSession.getImei(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("data", bm);
        params.put("imei", imei);
        params.put("mirovioPlatform", "xboss");
        String url = UrlConstans.uploadFile;
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.url(url).params(params).post(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("getIndex", "" + response);
                    UploadFileData uploadFileData = new Gson().fromJson(response, UploadFileData.class);
                    if (uploadFileData != null) {
                        // The state must equal "Success" exactly, case included.
                        if (uploadFileData.getState().equals("Success")) {
                            UploadFileData.BusDataEntity entity = uploadFileData.getBusData();
                            if (entity != null) {
                                shopBackGroundUrl = entity.getImageurl();
                                Glide.with(context).load(shopBackGroundUrl)
                                        .placeholder(R.drawable.ic_myshop_default)
                                        .error(R.drawable.ic_myshop_default)
                                        .into(ivShopBackground);
                            }
                        } else {
                            ToastUtils2.showToast(context, "上传图片失败");
                        }
                    } else {
                        ToastUtils2.showToast(context, "上传图片失败");

                    }
                    // hideProgress runs here when parsing completes; an exception thrown
                    // earlier, such as a null state, is handled in the catch below.
                    hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    ToastUtils2.showToast(context, "上传图片失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the bitmap from the most recent crop is recycled.
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Handles the same upload result as uploadBitmap's callback, but also shows a success toast,
     * even when no image data came back, and leaves the progress dialog as it is.
     */
    @Override
    public void uploadFile(UploadFileData uploadFileData) {
        try {
            if (uploadFileData != null) {
                if (uploadFileData.getState().equals("Success")) {
                    UploadFileData.BusDataEntity entity = uploadFileData.getBusData();
                    if (entity != null) {
                        shopBackGroundUrl = entity.getImageurl();
                        Glide.with(context).load(shopBackGroundUrl)
                                .placeholder(R.drawable.ic_myshop_default)
                                .error(R.drawable.ic_myshop_default)
                                .into(ivShopBackground);
                    }
                    ToastUtils2.showToast(context, "上传图片成功");
                } else {
                    ToastUtils2.showToast(context, "上传图片失败");
                }
            } else {
                ToastUtils2.showToast(context, "上传图片失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editBossInfo(BaseData baseData) {
        try {
            // The operation result goes to OprHandler first; this method then checks for a
            // lowercase "success" state, closing the screen on a match and otherwise showing a
            // failure toast, which includes a null baseData.
            OprHandler.handleOpr(this, baseData, true);
            if (baseData != null && baseData.getState().equals("success")) {
                ToastUtils2.showToast(context, "编辑小店成功");
                finish();
            } else {
                ToastUtils2.showToast(context, "编辑小店失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
