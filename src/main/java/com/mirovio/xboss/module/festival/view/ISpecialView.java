package com.mirovio.xboss.module.festival.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

/***
 * 节日商品 用户视图接口
 *
 */
public interface ISpecialView extends BaseView {
    /**
     * 获取推荐产品返回
     *
     * @param gsonResult
     */
    void getSpecialProd(GsonResult gsonResult);
}
