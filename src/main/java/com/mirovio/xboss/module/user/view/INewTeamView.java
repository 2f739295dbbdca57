/*
 * View contract where getMessage receives a MessageGsonResult and confirmMessage receives a
 * BaseData response.
 */
package com.mirovio.xboss.module.user.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.message.MessageGsonResult;

public interface INewTeamView extends BaseView {
    void getMessage(MessageGsonResult messageGsonResult);
    void confirmMessage(BaseData baseData);
}
