/*
 * Shows a count on a badge text view, capping large values and hiding the badge when there is
 * nothing to count.
 */
package com.mirovio.xboss.component.product;

import android.view.View;
import android.widget.TextView;

public class CountBadge {

    /**
     * 设置标志显示值.
     */
    public static void setBadgeCount(int count, TextView tv) {
        // A null view is ignored; zero or negative hides the badge, and a count above 99999, e.g.
        // 123456, is shown as "99999+".
        if (tv != null) {
            if (count > 0) {
                if (count > 99999) {
                    tv.setText("99999+");
                } else {
                    tv.setText("" + count);
                }
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }
}
