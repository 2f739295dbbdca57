/*
 * Base fragment that accepts only an AbstractActivity host and keeps it typed for subclasses.
 * getHostActivity returns the host between onAttach and onDetach, and null otherwise.
 */
package com.mirovio.xboss.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mirovio.xboss.activity.AbstractActivity;

public abstract class BaseFragment extends Fragment {

    private AbstractActivity hostActivity;

    public AbstractActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Any other host fails fast with an IllegalStateException that names the concrete
        // subclass.
        if (!(activity instanceof AbstractActivity)) {
            throw new IllegalStateException(getClass().getSimpleName()
                    + " must be attached to a AbstractActivity.");
        }
        hostActivity = (AbstractActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        hostActivity = null;
        super.onDetach();
    }
}
