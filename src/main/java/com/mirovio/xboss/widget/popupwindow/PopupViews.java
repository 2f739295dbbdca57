/*
 * Makes the pieces the popups share: a white vertical column, and a padded full-width text row
 * whose color marks the selected entry. It also provides setUp, which installs the content and the
 * common window settings. Each popup builds its content from column and row, then calls setUp
 * once.
 */
package com.mirovio.xboss.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Plain views shared by the popup windows (built in code, no layout files).
 */
class PopupViews {

    /**
     * The int cast rounds down; 12dp at density 1.5 is 18px.
     */
    static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    static TextView row(Context context, CharSequence text, boolean selected) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Selected rows use the highlight color; otherwise every row looks the same.
        row.setTextColor(selected ? Color.parseColor("#fbc801") : Color.parseColor("#3d3d3d"));
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    static void setUp(PopupWindow window, android.view.View content, int width) {
        window.setContentView(content);
        window.setWidth(width);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup. The
        // transparent background is set because older Android versions only handle those
        // dismissals when a background is present.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
