/*
 * Renders a pipe-separated string of fee codes as a row of icons in a container, rebuilding the
 * row from scratch on every call.
 */
package com.mirovio.xboss.component.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirovio.xboss.R;

public class FeeIconsBinder {
    public static void showFeeIcons(Context context, LinearLayout cntr, String fees) {
        // Null or empty input clears the row and hides the container.
        if (!TextUtils.isEmpty(fees)) {
            cntr.setVisibility(View.VISIBLE);
            cntr.removeAllViews();
            // The pipe is escaped because split takes a regex; e.g. "1|3" yields two codes and two
            // icons, while "|1" yields an empty code first.
            String[] feeList = fees.split("\\|");
            int len = feeList.length;
            // A single params object is shared by all icons, giving each the same right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginRight = context.getResources()
                    .getDimensionPixelSize(R.dimen.dim3);
            params.setMargins(0, 0, marginRight, 0);
            for (int i = 0; i < len; i++) {
                ImageView imgv = new ImageView(context);
                imgv.setLayoutParams(params);
                // Codes 1, 2 and 3 each select a fixed drawable; any other code, including an
                // empty one, falls through to ic_fee_vip.
                if (feeList[i].equals("1")) {
                    imgv.setImageResource(R.drawable.ic_fee_jm);
                } else if (feeList[i].equals("2")) {
                    imgv.setImageResource(R.drawable.ic_fee_dz);
                } else if (feeList[i].equals("3")) {
                    imgv.setImageResource(R.drawable.ic_fee_by);
                } else {
                    imgv.setImageResource(R.drawable.ic_fee_vip);
                }
                cntr.addView(imgv);
            }
        } else {
            cntr.removeAllViews();
            cntr.setVisibility(View.GONE);
        }
    }
}
