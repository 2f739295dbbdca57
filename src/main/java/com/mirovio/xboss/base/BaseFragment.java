/*
 * Base for the app's fragments. onCreateView reads the layout id from the class annotation,
 * inflates and binds the layout, and runs the subclass hooks. View-level teardown happens in
 * onDestroyView, while the presenter lives until onDestroy, across view rebuilds. The progress
 * dialog is attached to the host activity.
 */
package com.mirovio.xboss.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mirovio.xboss.annotation.ActivityFragmentInject;

import butterknife.ButterKnife;

/**
 * MVP base fragment: inflates the @ActivityFragmentInject layout, binds it, then runs initView,
 * initExtralData and accessNetWorkData in that order.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;
    protected View mRootView;
    /**
     * Read again on every onCreateView.
     */
    private int mContentViewId = -1;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        if (inject != null) {
            mContentViewId = inject.contentViewId();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(mContentViewId, container, false);
        ButterKnife.bind(this, mRootView);
        initView(mRootView);
        initExtralData();
        // Network loading starts last, after the views and extra data are ready. It runs again
        // each time the view is recreated, e.g. on return from the back stack.
        accessNetWorkData();
        return mRootView;
    }

    protected abstract void initView(View rootView);

    public abstract void initExtralData();

    public abstract void accessNetWorkData();

    @Override
    public void showProgress() {
        // Without a host, or with a closing one, there is no window to attach a dialog to.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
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

    public void toast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        // Bindings are released with the view, since the next onCreateView binds a new one.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Cancels the presenter's request only when the fragment itself goes, not when just
            // its view does.
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
