package com.mirovio.xboss.component.product;

/**
 * 过滤面板抽象.
 */
public abstract class FilterPanel {
    /**
     * 显示面板.
     */
    public abstract void show();

    /**
     * 隐藏面板.
     */
    public abstract void hide();
}
