package com.mirovio.xboss.activity.scanner;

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
        // The image is detached from the view; its bitmap comes from the shared resource cache,
        // so it is not recycled, and the page draws it again when reopened.
        super.onDestroy();

        helpImage.setImageBitmap(null);

    }
}
