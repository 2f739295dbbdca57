/*
 * Runs the scan screen: a camera ScannerView decodes codes live, while a gallery path picks an
 * image, crops it square and decodes its pixels through ZZMJni. initView loads colours and the two
 * rotation animations and scales sizes from a 720-pixel design width. init then configures the
 * scanner with location and device id, positions the rotating border and pointer, and may show the
 * tip dialog. Each successful decode, live or from an image, ends in Navigator.openDecoder with a
 * numeric type string and the code text. onResume and onPause start and stop the camera scanner,
 * and onDestroy cancels the repeating border animation posted on mHandler.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldato.scan.CodeDecoder;
import cn.teldato.barcode.decode.OnDecodeListener;
import cn.teldato.barcode.decode.OnInitListener;
import cn.teldato.zzm.view.ScannerView;

import com.chinawidth.zzmandroid.ZZMJni;
import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.LocationUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.dialog.ScannerTipDialog;
import com.soundcloud.android.crop.Crop;

import org.json.JSONObject;

/**
 * qrCode       二维码
 * barCode      一维码
 * zzmCode      织女码
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_scanner
)
public class ScannerActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,OnDecodeListener,OnInitListener{

    /**
     * Text colours for the bottom menu, read in initView: the select colour marks the scanner tab
     * in setBottomMenuStatus, and clearMenuBg applies the unselect colour.
     */
    private int bottomBarColorSelect;
    private int bottomBarColorUnselect;

    @Bind(R.id.imgv_mall)
    ImageView imgvMall;
    @Bind(R.id.txt_mall)
    TextView txtMall;
    @Bind(R.id.llyt_mall)
    LinearLayout llytMall;
    @Bind(R.id.imgv_shop)
    ImageView imgvShop;
    @Bind(R.id.txt_shop)
    TextView txtShop;
    @Bind(R.id.llyt_shop)
    LinearLayout llytShop;
    @Bind(R.id.imgv_scanner)
    ImageView imgvScanner;
    @Bind(R.id.txt_scanner)
    TextView txtScanner;
    @Bind(R.id.llyt_scanner)
    LinearLayout llytScanner;
    @Bind(R.id.imgv_myZone)
    ImageView imgvMyZone;
    @Bind(R.id.imgv_bootom_unReadMsg)
    ImageView imgvBootomUnReadMsg;
    @Bind(R.id.txt_myZone)
    TextView txtMyZone;
    @Bind(R.id.rlyt_myZone)
    RelativeLayout rlytMyZone;
    @Bind(R.id.rl_bottom_layout)
    RelativeLayout rlBottomLayout;

    @Bind(R.id.view_scanner)
    ScannerView scannerView;
    @Bind(R.id.btn_bmp)
    ImageView btnBmp;//底片按钮
    @Bind(R.id.btn_history)
    ImageView  btnHistory;
    @Bind(R.id.btn_help)
    ImageView  btnHelp;

    @Bind(R.id.iv_scanner_border)
    ImageView ivScannerBord;
    @Bind(R.id.iv_scanner)
    ImageView ivScanner;
    @Bind(R.id.seekbar)
    SeekBar seekBar;

    /**
     * operatingAnim rotates ivScannerBord and is restarted every 1500 ms by animalRunale;
     * pointerOperatingAnim is started on ivScanner once in init. Both get a linear interpolator,
     * so the rotation speed stays constant.
     */
    public Animation operatingAnim;
    public Animation pointerOperatingAnim;

    /**
     * Created in init under the name UserInfo. showScannerDilag reads it, so it must exist before
     * the automatic tip check runs.
     */
    protected PreferenceUtils userPrefer = null;
    /**
     * 扫码SDK的appid和appKey
     */
    public static String appid = "YOUR_APP_ID";
    /**
     * appid and appKey are passed to initWithCredentials in init, and the SDK reports the outcome
     * through onInitSucess or onInitFailur.
     */
    public static String appKey = "YOUR_APP_KEY";
    public Context context;

    /**织女星初始化相关*/
    @Override
    protected void initExtralData() {
        //需要重试三次
        CodeDecoder.retryCount = 3;
    }

    /**
     * The order matters. The colours must be read before setBottomMenuStatus uses them, mHandler
     * must exist before init posts to it, and the animations and sizes must be ready before init
     * lays out and animates the views.
     */
    @Override
    protected void initView() {
        context = this;
        mHandler=new Handler();
        bottomBarColorUnselect=getResources().getColor(R.color.color_9d9d9d);
        bottomBarColorSelect=getResources().getColor(R.color.color_2a2a2a);
        setBottomMenuStatus();

        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.scanner_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        pointerOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.scanner_pointer_rotate_anim);
        LinearInterpolator lin1 = new LinearInterpolator();
        pointerOperatingAnim.setInterpolator(lin1);

        // On a 1080-pixel-wide screen proportion is 1.5, so the border becomes 888 by 888 and the
        // pointer 235 by 417 after the int casts truncate.
        proportion = getResources().getDisplayMetrics().widthPixels/720d;
        width = (int)(592d*proportion);
        width1 = (int)(157d*proportion);
        height1 = (int)(278d*proportion);
        height = width;

        init();
    }

    /**
     * The listeners are registered before initWithCredentials, so any init callback it raises has
     * a receiver.
     */
    private void init(){
        CustomerViewfinderView customerViewfinderView=new CustomerViewfinderView(this,null);
        scannerView.setViewFindView(customerViewfinderView);
        scannerView.setOnInitListener(this);
        scannerView.setOnDecodeListener(this);
        scannerView.setLatitude(LocationUtils.getLatitude(this));
        scannerView.setLongitude(LocationUtils.getLongitude(this));
        scannerView.setProvince(LocationUtils.getProvince(this));
        scannerView.setCity(LocationUtils.getCity(this));
        scannerView.setImei(SGApplication.deviceId);
        scannerView.initWithCredentials(appid, appKey);


        // Centres the border horizontally, and vertically within the screen height less 50
        // density-scaled pixels. For a 1080 by 1920 screen at density 3 with width 888, leftMargin
        // is 96 and topMargin is (1920-150-888)/2 = 441.
        FrameLayout.LayoutParams layoutParams  = (FrameLayout.LayoutParams) ivScannerBord.getLayoutParams();
        layoutParams.leftMargin = (int) ((SGApplication.screenWidth- width)/2d);
        layoutParams.topMargin = (int) ((SGApplication.screenHeight-50* SGApplication.density-width)/2d);
        layoutParams.width = width;
        layoutParams.height = height;
        ivScannerBord.setLayoutParams(layoutParams);

        // Starts the border rotation 1500 ms after setup; from then on animalRunale keeps
        // rescheduling itself.
        mHandler.postDelayed(animalRunale,1500);

        // Puts the pointer's left edge on the horizontal centre and its bottom edge on the
        // vertical centre of the same area. In the example above that corner is (540, 885), the
        // border's centre.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)ivScanner.getLayoutParams();
        layoutParams2.leftMargin = (int)(SGApplication.screenWidth/2d);
        layoutParams2.topMargin =(int) ((SGApplication.screenHeight-50*SGApplication.density)/2d-height1);
        layoutParams2.width = width1;
        layoutParams2.height = height1;
        ivScanner.setLayoutParams(layoutParams2);
        ivScanner.startAnimation(pointerOperatingAnim);

        btnBmp.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        llytMall.setOnClickListener(this);
        llytShop.setOnClickListener(this);
        rlytMyZone.setOnClickListener(this);

        userPrefer = new PreferenceUtils(this, "UserInfo");

        // Passing false shows the tip only while it is not marked as seen.
        showScannerDilag(false);

    }

    private Handler mHandler;
    /**
     * With isFromClick false, the dialog appears only when the scanner_tip preference is false or
     * absent, and then the method returns. With true, as from the help button, it always appears.
     * Either way the window width is 690 of 720 design pixels (1035 on a 1080-wide screen), and
     * the height is that width times a fixed ratio.
     */
    public void showScannerDilag(boolean isFromClick){

        if(!isFromClick){
            boolean isShowed =  userPrefer.getBoolean("scanner_tip",false);
            if(!isShowed){

                double d = SGApplication.screenWidth/720d;
                ScannerTipDialog dilog = new ScannerTipDialog(this);
                dilog.show();
                Window dialogWindow = dilog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (690*d); // 宽度
                lp.height = (int) (lp.width*1.4869565217391305);
                dialogWindow.setAttributes(lp);
            }
            return;
        }

        double d = SGApplication.screenWidth/720d;
        ScannerTipDialog dilog = new ScannerTipDialog(this);
        dilog.show();
        Window dialogWindow = dilog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (690*d); // 宽度
        lp.height = (int) (lp.width*1.4869565217391305);
        dialogWindow.setAttributes(lp);
    }
    int width;
    int height;
    int width1;
    int height1;
    double proportion;
    //扫描动画
    private Runnable animalRunale = new Runnable() {
        // Restarts the border rotation and posts itself again, so it repeats every 1500 ms on the
        // main thread until onDestroy clears the handler.
        public void run() {
            ivScannerBord.startAnimation(operatingAnim);
            mHandler.postDelayed(animalRunale, 1500);
        }
    };

    /**
     * The gallery flow takes two steps: a REQUEST_PICK result starts a square crop into the crop
     * file, and a REQUEST_CROP result loads that file and decodes it. Request 600 loads the temp
     * file in the same way. Any exception, such as a missing file, is only printed, so the user
     * sees no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            KLog.e("Scanner2----onActivityResult:" + requestCode + "data:" + data + "requestCode:" + requestCode);

            switch (requestCode) {
                case Crop.REQUEST_CROP:
                    if (resultCode == RESULT_OK) {

                        Uri uri = Uri.fromFile(FileUtils.getFile("crop"));
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        if (bitmap != null) {
                            decode(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        } else {
                            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
                        }
                    } else if (resultCode == Crop.RESULT_ERROR) {
                        Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Crop.REQUEST_PICK:
                    if (resultCode == RESULT_OK) {
                        Uri uri = Uri.fromFile(FileUtils.getFile("crop"));
                        // The crop output is the same file that the REQUEST_CROP branch reads
                        // back, which links the two steps.
                        Crop.of(data.getData(), uri).asSquare().start(this);
                    }
                    break;
                case 600:
                    if (resultCode == RESULT_OK && data != null) {
                        Uri uriCamera = Uri.fromFile(FileUtils.getFile("temp"));
                        Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uriCamera);
                        if (bitMap != null) {
                            decode(bitMap, bitMap.getWidth(), bitMap.getHeight());
                        } else {
                            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-byte-per-pixel buffer in row-major order and hands it to ZZMJni. The result's
     * first character is the type and the trimmed rest is the code; types 1 and 2 are swapped and
     * other types pass through unchanged. The bitmap is recycled at the end, so callers must not
     * use it afterwards.
     */
    private void decode(Bitmap bitmap, int width, int height) {
        // A 4 by 3 image gives 12 bytes, with row i starting at index i*4.
        byte[] data = new byte[width * height];
            /*
             * 每个像素取低8位
			 */
        int index = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // The cast keeps the blue channel of the ARGB int, so pixel 0xFF336699 becomes
                // 0x99.
                data[index + j] = (byte) bitmap.getPixel(j, i);
            }
            index += width;
        }

        ZZMJni jni = new ZZMJni();
        String result = jni.decode(data, width, height);
        // A result of "1ABC" gives codeType "2" and code "ABC"; a null or empty result shows the
        // failure toast.
        if (result != null && !"".equals(result)) {
            String codeType = result.substring(0, 1);
            String code = result.trim().substring(1);
            if (codeType.equals("1"))
            {
                codeType = "2";
            }
            else if (codeType.equals("2"))
            {
                codeType = "1";
            }

            Navigator.openDecoder(this, codeType, code);
        } else {
            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
        }

        if(bitmap!=null){
            bitmap.recycle();
        }
    }

    @Override
    public void onDecodeStart() {

    }
        //离线识别成功
    @Override
    public void onDecodeOffLineSucess(String result) {
        // Expects JSON with code and codeType. zzmCode, barCode and qrCode map to 1, 2 and 3, and
        // any other type is passed as it is. Malformed JSON or a missing key throws and is
        // swallowed, so nothing opens.
        KLog.e("onDecodeOffLineSucess"+result);
        try{
            JSONObject json = new JSONObject(result);
            String code  = json.getString("code");
            String codeType  = json.getString("codeType");
            if(codeType.equals("zzmCode")){
                codeType = "1";
            }else if(codeType.equals("barCode")){
                codeType = "2";
            }else if(codeType.equals("qrCode")){
                codeType = "3";
            }
            Navigator.openDecoder(this, codeType, code);
        }catch (Exception ify){
        }
    }

    @Override
    public void onDecodeOnLineSucess(String result) {
        // Same mapping as the offline callback, so both live paths give Navigator the same type
        // numbers.
        KLog.e("onDecodeOnLineSucess"+result);
        try{
            JSONObject json = new JSONObject(result);
            String code  = json.getString("code");
            String codeType  = json.getString("codeType");
            if(codeType.equals("zzmCode")){
                codeType = "1";
            }else if(codeType.equals("barCode")){
                codeType = "2";
            }else if(codeType.equals("qrCode")){
                codeType = "3";
            }

            KLog.e("go2Decoder---"+codeType);
            Navigator.openDecoder(this, codeType, code);

        }catch (Exception ify){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning runs only while the activity is in the foreground; the stop in onPause pairs
        // with this start.
        scannerView.startScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopScanner();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post, animalRunale included. Without this, the loop would keep
        // animating ivScannerBord after the activity is destroyed.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDecodeFailur(String errCode, String errMsg) {
        // Decode failures are only logged and no message is shown.
        KLog.e("onDecodeFailur"+errCode+"--"+errMsg);
    }

    @Override
    public void onInitStart() {
        KLog.e("onInitStart");
    }

    @Override
    public void onInitSucess() {
        KLog.e("onInitSucess");
    }

    @Override
    public void onInitFailur(String errCode, String errMsg) {
        KLog.e("onInitFailur"+errCode+"--"+errMsg);
        // Unlike decode failures, an SDK init failure is shown to the user.
        Toast.makeText(this, R.string.txt_scanner_init_failed, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar position is used directly as the zoom value. While there is no camera manager
        // the change is dropped and not applied later.
        if (null != scannerView.getCameraManager())
            scannerView.getCameraManager().setZoom(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * clickMall, clickShop and clickMyzone are called by the debounced listeners from
     * ScannerActivity$$ViewBinder, so they must stay package-visible.
     */
    @OnClick(R.id.llyt_mall)
    void clickMall(){
        Navigator.restartHome(this);
    }
    @OnClick(R.id.llyt_shop)
    void clickShop(){
        Navigator.openMyShopInfoOrLogin(this);
    }

    @OnClick(R.id.rlyt_myZone)
    void clickMyzone(){
        Navigator.openMineTab(this, 0);
    }


    @Override
    public void onClick(View v) {
        // Handles the picture, history and help buttons. Crop.pickImage returns its result to
        // onActivityResult under REQUEST_PICK.
        switch (v.getId()){
            case R.id.btn_bmp:
                Crop.pickImage(this);
                break;
            case R.id.btn_history:
                Navigator.openScannerHistory((Context) this);
                break;
            case R.id.btn_help:
                showScannerDilag(true);
                break;
            default:break;
        }
    }

    /**
     * Marks the scanner tab as the current one; initView calls this after loading the colours.
     */
    protected void setBottomMenuStatus(){
        imgvScanner.setImageResource(R.drawable.btn_scan_hover);
        txtScanner.setTextColor(bottomBarColorSelect);
    }

    /**
     * Sets the other three tabs back to their unselected icon and text colour.
     */
    protected void clearMenuBg(){
        imgvMall.setImageResource(R.drawable.btn_home);
        txtMall.setTextColor(bottomBarColorUnselect);
        imgvShop.setImageResource(R.drawable.btn_shop);
        txtShop.setTextColor(bottomBarColorUnselect);
        imgvMyZone.setImageResource(R.drawable.btn_myzone);
        txtMyZone.setTextColor(bottomBarColorUnselect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click handlers through
        // ScannerActivity$$ViewBinder. It looks the views up in the window, so the content view
        // must already be set.
        ButterKnife.bind(this);
    }
}
