/*
 * Builds a title-less dialog entirely in code: a white vertical column holding a title, a two-line
 * usage hint and a confirm label that closes it. Any dismissal runs the dismiss listener, whether
 * it comes from the confirm label, the back key or a touch outside. That listener writes the
 * "scanner_tip" flag through PreferenceUtils on "UserInfo", so closing the dialog in any way
 * counts as having seen it.
 */
package com.mirovio.xboss.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.PreferenceUtils;

/**
 * 扫描使用提示; 关闭后记下 "scanner_tip", 不再自动弹出
 */
public class ScannerTipDialog extends Dialog {

    public ScannerTipDialog(final Activity activity) {
        super(activity);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // This is 20dp in pixels, for example 40 at density 2. It is reused for the outer padding,
        // for the hint's vertical gap and, halved, for the confirm label's vertical padding.
        int pad = dp(activity, 20);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("扫描提示");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView tip = new TextView(activity);
        tip.setText("将二维码或条形码放入取景框内, 即可自动扫描。\n光线较暗时请打开闪光灯, 也可以从相册选取图片识别。");
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setTextColor(Color.DKGRAY);
        tip.setPadding(0, pad, 0, pad);
        root.addView(tip);

        TextView ok = new TextView(activity);
        ok.setText(R.string.Ensure);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setTextColor(Color.parseColor("#3399ff"));
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad / 2, pad, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);

        setContentView(root);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new PreferenceUtils(activity, "UserInfo").putBoolean2("scanner_tip", true);
            }
        });
    }

    /**
     * Converts dp to pixels with the activity's display metrics. The int cast truncates, so 7dp at
     * density 1.5 gives 10 (10.5 cut down).
     */
    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
