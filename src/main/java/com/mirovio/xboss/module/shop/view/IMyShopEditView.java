/*
 * Callbacks that deliver an upload result as UploadFileData and an info edit result as BaseData to
 * the view.
 */
package com.mirovio.xboss.module.shop.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.store.UploadFileData;

public interface IMyShopEditView extends BaseView {
    void uploadFile(UploadFileData uploadFileData);
    void editBossInfo(BaseData baseData);
}
