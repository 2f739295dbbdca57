/*
 * Links a my-team view to two requests: team results come back through requestSuccess and goods
 * results through the product hook, and each is forwarded to the matching view method.
 */
package com.mirovio.xboss.module.team.presenter;

import android.content.Context;

import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.module.team.base.MyTeamBasePresenterImpl;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.model.IMyTeamInteractorImpl;
import com.mirovio.xboss.module.team.view.IMyTeamView;

public class IMyTeamPresenterImpl extends MyTeamBasePresenterImpl<IMyTeamView, TeamListGsonResult>
        implements IMyTeamPresenter {

    public IMyTeamPresenterImpl(IMyTeamView view) {
        super(view);
    }

    @Override
    public void requestSuccess(TeamListGsonResult t) {
    	mView.myTeam(t);
    }

    /**
     * Product hook of the extended callback, which the goods request reports to.
     */
    @Override
    public void populaprizeGoods(ProductGsonResult product) {
    	mView.populaprizeGoods(product);
    }

	@Override
	public void myTeam(Context context, String userId) {
        mSubscription = new IMyTeamInteractorImpl().myTeam(this, userId);
	}

	/**
	 * Shares mSubscription with myTeam, so the field holds whichever request started last.
	 */
	@Override
	public void populaprizeGoods(Context context, String userId) {
        mSubscription = new IMyTeamInteractorImpl().populaprizeGoods(this, userId);
		
	}

}
