/*
 * Binds the inherited generic DAO operations to Sample_UserInfo records through the helper that
 * SGDBHelper.getInstance returns.
 */
package com.mirovio.xboss.dao.impl;

import android.content.Context;

import com.mirovio.xboss.entity.Sample_UserInfo;
import com.mirovio.xboss.sqlite.SGDBHelper;

public class UserInfoDaoImpl extends BaseDaoImpl<Sample_UserInfo> {


	public UserInfoDaoImpl(Context context) {
		super(SGDBHelper.getInstance(context));
	}

}
