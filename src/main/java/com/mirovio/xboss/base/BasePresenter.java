/*
 * Lets a screen cancel its presenter's work when the screen is destroyed.
 */
package com.mirovio.xboss.base;

/**
 * Every presenter can be told that its view is gone, and then cancels its running request.
 */
public interface BasePresenter {

    void onDestroy();
}
