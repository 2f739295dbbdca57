/*
 * Common base for the app's screens. onCreate registers the screen with the activity stack and
 * copies the annotation settings. onDestroy releases the dialog, presenter, bus subscriptions,
 * bindings and stack entry. Two bus topics are shared by all screens: one that closes screens and
 * one that carries the cart count. Presenter requests show and hide a single dialog per screen,
 * created on first use.
 */
package com.mirovio.xboss.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.utils.RxBus;

import butterknife.ButterKnife;
import rx.Observable;
import rx.functions.Action1;

/**
 * MVP base screen. The @ActivityFragmentInject values of the subclass are copied into the fields
 * below; subclasses apply the title-bar values themselves. Order in onCreate: content view, view
 * binding, initExtralData, initView, initRxBus.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {
    /**
     * Senders must post under these exact names: CloseEvent is the payload on the first topic and
     * a String count on the second.
     */
    public static final String TOPIC_FINISH = "rxfinishactivity";
    public static final String TOPIC_SHOP_CAR = "shop_car_update";

    protected P mPresenter;

    /**
     * -1 means unset; if it stays -1, onCreate sets no layout before binding views.
     */
    protected int mContentViewId = -1;
    protected int mToolbarTitle = -1;
    protected int leftBtnImage = -1;
    protected boolean leftBtnVisible = false;
    protected int rightBtnImage = -1;
    protected int rightBtnText = -1;
    protected boolean rightBtnVisible = false;

    /**
     * When false, showProgress() shows nothing; screens clear it for refreshes and load-more.
     */
    protected boolean isShowProgressDiloag = true;

    /**
     * Created once and reused, so repeated showProgress calls never stack dialogs.
     */
    private ProgressDialog progressDialog;
    private Observable<CloseEvent> finishObservable;
    private Observable<String> shopCarObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // in the stack that finishAll closes (update install, refused forced update, exit)
        ActivityStackManager.getInstance().addActivity(this);
        // getAnnotation returns an annotation from a superclass only if its type is marked
        // @Inherited; otherwise only the concrete class's own annotation counts.
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        if (inject != null) {
            mContentViewId = inject.contentViewId();
            mToolbarTitle = inject.toolbarTitle();
            leftBtnImage = inject.leftBtnImage();
            leftBtnVisible = inject.leftBtnVisible();
            rightBtnImage = inject.rightBtnImage();
            rightBtnText = inject.rightBtnText();
            rightBtnVisible = inject.rightBtnVisible();
        }
        if (mContentViewId != -1) {
            setContentView(mContentViewId);
        }
        // Binding needs the layout, so it follows setContentView; the hooks after it can use bound
        // views.
        ButterKnife.bind(this);
        initExtralData();
        initView();
        initRxBus();
    }

    protected abstract void initExtralData();

    protected abstract void initView();

    /**
     * Listens for the close event and for cart count changes. Subclasses that register more
     * topics call super first.
     */
    protected void initRxBus() {
        // The observables are kept so onDestroy can unregister exactly these from the bus.
        finishObservable = RxBus.getInstance().register(TOPIC_FINISH, CloseEvent.class);
        finishObservable.subscribe(new Action1<CloseEvent>() {
            @Override
            public void call(CloseEvent event) {
                onCloseEvent(event);
            }
        });
        shopCarObservable = RxBus.getInstance().register(TOPIC_SHOP_CAR, String.class);
        shopCarObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String number) {
                updateShopCarNumber(number);
            }
        });
    }

    private void onCloseEvent(CloseEvent event) {
        // Ignores null events, and events for a screen that is already closing.
        if (event == null || isFinishing()) {
            return;
        }
        if (event.getType() == CloseEvent.TYPE_CLOSE_ALL) {
            finish();
        } else if (!TextUtils.isEmpty(event.getLocalClassName())
                && !event.getLocalClassName().equals(getLocalClassName())) {
            finish();
        }
    }

    /**
     * Called with the new cart count; screens that show the count override it.
     */
    protected void updateShopCarNumber(String number) {
    }

    @Override
    public void showProgress() {
        // With the flag cleared, requests run without a dialog, and hideProgress still dismisses
        // any dialog already shown.
        if (isShowProgressDiloag) {
            showProgress(null);
        }
    }

    public void showProgress(String message) {
        // A finishing screen gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A null message, as passed by showProgress(), clears any text from an earlier call.
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void requestError() {
        // The base reaction to a request error is only closing the dialog.
        hideProgress();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg) {
        // Null or empty text shows nothing; the resource-id overload has no such check.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the intent from the given activity, which need not be this one.
     */
    public void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog does not outlive its screen.
        hideProgress();
        if (mPresenter != null) {
            // Cancels the presenter's running request, so no callback reaches a destroyed screen.
            mPresenter.onDestroy();
        }
        if (finishObservable != null) {
            RxBus.getInstance().unregister(TOPIC_FINISH, finishObservable);
        }
        if (shopCarObservable != null) {
            RxBus.getInstance().unregister(TOPIC_SHOP_CAR, shopCarObservable);
        }
        ButterKnife.unbind(this);
        // Removed from the stack so that a later finishAll no longer sees this screen.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
