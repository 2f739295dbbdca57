package com.mirovio.xboss.activity.scanner;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;

/**
 * 扫描帮助页面
 * <p/>
 */
public class ScannerHelpActivity extends BaseActivity {

    private ImageView helpImage;

    @Override
    public View initContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_scanner_help, null, false);
        hasBottomMenu = false;
        return contentView;
    }

    @Override
    public void handlerCreate() {
        setTitle(R.string.txt_scanner_help_title);
        helpImage = (ImageView) findViewById(R.id.imgv_scanner_help);
    }

    @Override
    protected void customOnClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // The drawable is read after super.onDestroy. It is detached from the view before its
        // bitmap is recycled, so the view never draws a recycled bitmap.
        super.onDestroy();

        // The cast assumes the layout gives this image a BitmapDrawable; any other drawable type
        // throws here.
        BitmapDrawable bd = (BitmapDrawable) helpImage.getDrawable();
        helpImage.setImageBitmap(null);

        if (bd != null && bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
            bd.getBitmap().recycle();
        }

    }
}
