/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Offers a new version of the app, with its description. "Update now" sends what = 12288 with the
 * download url as obj to the handler. The other button either sends what = 4096 (a forced update
 * refused: the app closes) or, when the update is not forced, only closes the dialog.
 */
public class UpdateAppDialog extends Dialog {
    private static final int MSG_QUIT = 4096;
    private static final int MSG_UPDATE = 12288;

    private final String url;
    private final boolean force;
    private final Handler handler;

    public UpdateAppDialog(Context context, String desc, boolean force, String url, Handler handler) {
        super(context);
        this.url = url;
        this.force = force;
        this.handler = handler;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context, desc), new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
    }

    private View buildContent(Context context, String desc) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackgroundDrawable(background);

        TextView title = new TextView(context);
        title.setText("发现新版本");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);

        TextView description = new TextView(context);
        description.setText(desc == null ? "" : desc);
        description.setTextColor(Color.parseColor("#666666"));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        description.setPadding(pad, 0, pad, pad);
        // A long description scrolls within 40% of the screen height, so the buttons stay visible.
        description.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f));
        description.setMovementMethod(new ScrollingMovementMethod());
        root.addView(description, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView later = button(context, force ? "退出应用" : "以后再说", Color.parseColor("#999999"), density);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (force && handler != null) {
                    handler.sendEmptyMessage(MSG_QUIT);
                }
            }
        });
        TextView update = button(context, "立即更新", Color.parseColor("#FF8800"), density);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (handler != null) {
                    handler.obtainMessage(MSG_UPDATE, url).sendToTarget();
                }
            }
        });
        buttons.addView(later, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(update, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static TextView button(Context context, String text, int color, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        button.setPadding(0, pad, 0, pad);
        return button;
    }
}
