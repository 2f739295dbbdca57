/*
 * Edit-shop callback that adds requestUpLoadFile, a second result hook taking UploadFileData,
 * beside RequestCallback's own.
 */
package com.mirovio.xboss.module.shop.callback;

import com.mirovio.xboss.callback.RequestCallback;
import com.mirovio.xboss.entity.store.UploadFileData;

public interface IMyShopEditRequestCallback<T> extends RequestCallback<T> {
    void requestUpLoadFile(UploadFileData uploadFileData);
}
