/*
 * Adds only the layout-inflation constructor and drawFrame to the viewfinder, and drawFrame just
 * delegates to the inherited clearResult.
 */
package com.mirovio.xboss.decoder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扫描框视图: 叠在预览之上. The drawing and setCameraManager come from the scanner SDK's view;
 * drawFrame drops a shown result so scanning is drawn again.
 */
public final class ViewfinderView extends cn.teldato.barcode.decode.ViewfinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawFrame() {
        clearResult();
    }
}
