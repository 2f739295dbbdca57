package com.mirovio.xboss.module.festival.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

/***
 * 橱窗用户视图接口
 *
 */
public interface IShopWindowsView extends BaseView {


    /**
     * 获取橱窗管理列表 返回
     *
     * @param gsonResult
     */
    void getHomeExhibitions(GsonResult gsonResult);


}
