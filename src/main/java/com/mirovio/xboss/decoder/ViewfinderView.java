package com.mirovio.xboss.decoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框视图: 叠在预览之上, 每帧由drawFrame触发重绘
 */
public final class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawFrame() {
        invalidate();
    }
}
