/*
 * Extends the camera capture screen with buttons for decoding a picture from the gallery, opening
 * the scan history and opening a help page. A live scan arrives through onCodeScanned and a
 * picture decode ends in decodeBitmap; both swap code types 1 and 2 and open the decoder with the
 * type and value. A picked image goes through a square crop written to the "crop" file and comes
 * back as Crop.REQUEST_CROP. onActivityResult also handles request code 600 by reading the "temp"
 * image file.
 */
package com.mirovio.xboss.activity.scanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chinawidth.zzmandroid.ZZMJni;
import com.mirovio.xboss.R;
import com.mirovio.xboss.decoder.CaptureActivity;
import com.mirovio.xboss.utils.FileUtil;
import com.mirovio.xboss.utils.NavigationUtils;
import com.soundcloud.android.crop.Crop;

/**
 * 扫描页面
 * <p/>
 */
public class ScannerActivity extends CaptureActivity {

    /**
     * Starts the pick-and-crop flow.
     */
    private ImageView bmpButton;
    private ImageView historyButton;
    private ImageView helpButton;

    /**
     * The base setup runs before the buttons are looked up.
     */
    @Override
    public void handlerCreate() {
        super.handlerCreate();
        initButtons();
    }

    private void initButtons() {
        bmpButton = (ImageView) findViewById(R.id.btn_bmp);
        historyButton = (ImageView) findViewById(R.id.btn_history);
        helpButton = (ImageView) findViewById(R.id.btn_help);
        // Clicks on all three buttons are handled by customOnClick.
        bmpButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    @Override
    protected void onCodeScanned(String result, Bundle bundle) {
        // The type is read without a null check; equals is called on it, so the bundle must carry
        // "type".
        String mCodeValue = bundle.getString("code");
        String codeType = bundle.getString("type");

        // the scanner's code types 1 and 2 are swapped for the decoder request
        if (codeType.equals("1")) {
            codeType = "2";
        } else if (codeType.equals("2")) {
            codeType = "1";
        }

        NavigationUtils.openDecoder(this, codeType, mCodeValue);
    }

    /**
     * 获取图片回调
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // super runs first, so the capture base class sees every result, including the ones
        // handled here.
        super.onActivityResult(requestCode, resultCode, result);
        Bitmap bitmap;
        switch (requestCode) {
            // This case reads the image from the "temp" file, not from the result intent, but it
            // still needs a non-null intent.
            case 600:
                try {
                    if (resultCode == RESULT_OK && result != null) {
                        // Reads the saved file through the content resolver; a missing file throws
                        // and is caught below.
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                                Uri.fromFile(FileUtil.getImageFile("temp")));

                        if (bitmap != null) {
                            decodeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        } else {
                            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A picked image is cropped square into the "crop" file; the crop result comes back as
            // REQUEST_CROP.
            case Crop.REQUEST_PICK:
                try {
                    if (resultCode == RESULT_OK) {
                        // On RESULT_OK the intent is assumed non-null; if it is null, the
                        // exception is caught below.
                        Uri imageUri = result.getData();
                        Uri outputUri = Uri.fromFile(FileUtil.getImageFile("crop"));
                        new Crop(imageUri).output(outputUri).asSquare().start(this);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Decodes the file written by the crop step started in REQUEST_PICK.
            case Crop.REQUEST_CROP:
                try {
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                                Uri.fromFile(FileUtil.getImageFile("crop")));
                        if (bitmap1 != null) {
                            decodeBitmap(bitmap1, bitmap1.getWidth(), bitmap1.getHeight());
                        } else {
                            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
                        }
                    } else if (resultCode == Crop.RESULT_ERROR) {
                        // The crop library's error from the result intent is shown as a short
                        // toast.
                        Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 解码图片
     */
    private void decodeBitmap(Bitmap bitmap, int width, int height) {
        // One byte per pixel in row-major order; the pixel at (x, y) goes to index y * width + x.
        byte[] pixels = new byte[width * height];
        byte pixel;
        // inputOffset moves by width per row: with width 4, row 2 starts at 8, so pixel (1, 2)
        // lands at index 9.
        for (int inputOffset = 0, y = 0; y < height; y++, inputOffset += width) {
            for (int x = 0; x < width; x++) {
                // Casting the ARGB int to byte keeps its lowest 8 bits, which is the blue channel.
                pixel = (byte) bitmap.getPixel(x, y);
                pixels[inputOffset + x] = pixel;
            }
        }
        // The native decoder gets the byte buffer and its dimensions and returns one string.
        ZZMJni zj = new ZZMJni();
        String resultString = zj.decode(pixels, width, height);
        // A null or empty result shows the failure toast and opens nothing.
        if (resultString == null || "".equals(resultString)) {
            Toast.makeText(this, R.string.txt_scanner_code_failed, Toast.LENGTH_LONG).show();
        } else {
            // The first character is the code type and the trimmed rest is the value: "1ABC" gives
            // type "1", then "2" after the swap below, and value "ABC".
            String codeType = resultString.substring(0, 1);
            String codeValue = resultString.trim().substring(1);

            if (codeType.equals("1")) {
                codeType = "2";
            } else if (codeType.equals("2")) {
                codeType = "1";
            }

            // Like onCodeScanned, this passes the swapped type and the value to the decoder
            // screen.
            NavigationUtils.openDecoder(this, codeType, codeValue);
        }
        // Recycled on both branches once decoding is done; only strings are passed on, so the
        // bitmap is not needed later.
        bitmap.recycle();
    }

    @Override
    protected void customOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bmp:
                Crop.pickImage(ScannerActivity.this);
                break;
            case R.id.btn_history:
                NavigationUtils.openScanHistory(this);
                break;
            case R.id.btn_help:
                // Opens a help page bundled in the app assets.
                NavigationUtils.openUrl((Context) this, "file:///android_asset/home/scan_help.html");
                break;
            default:
                break;
        }
    }

}
