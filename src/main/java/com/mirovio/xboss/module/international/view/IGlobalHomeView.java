/*
 * Extends BaseView with one callback, gloalHome, that receives an SgintGsonResult.
 */
package com.mirovio.xboss.module.international.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;

public interface IGlobalHomeView extends BaseView {
    public void gloalHome(SgintGsonResult result);
}
