/*
 * View contract that receives loaded home index data for display.
 */
package com.mirovio.xboss.module.index.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.index.entity.XbossHomeData;

public interface IXbosssHomeView extends BaseView {

    void getIndex(XbossHomeData data);

}
