package com.mirovio.xboss.module.festival.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.common.GsonResult;

/***
 * 节日营销用户视图接口
 *
 */
public interface IFestivalView extends BaseView {
    /**
     * 获取节日营销活动返回
     *
     * @param gsonResult
     */
    void getFestivalActivitys(GsonResult gsonResult);


}
