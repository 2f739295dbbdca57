/*
 * Presenter contract through which a screen asks for special products.
 */
package com.mirovio.xboss.module.festival.presenter;

import com.mirovio.xboss.base.BasePresenter;

public interface ISpecialPresenter extends BasePresenter {
    public void getSpecialProd(String jsonParams);
}
