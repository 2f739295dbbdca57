/*
 * Last intro page: any touch on it finishes the host activity, and while the "isGuide" preference
 * is still set, the touch first opens home in a new task and clears that flag.
 */
package com.mirovio.xboss.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;

public class XbossInfoFragment5 extends Fragment {

	private View rootView;
	PreferenceUtils prefs = null;
	boolean guideEnabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.xboss_fragment5, null);

		prefs = new PreferenceUtils(getActivity(), "UserInfo");
		
		// Read once when the view is created, with true as the default when the key is absent.
		guideEnabled = prefs.getBoolean("isGuide", true);
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (guideEnabled) {

					Navigator.openHomeNewTask(getActivity());

					prefs.putBoolean("isGuide", false);
				}
				getActivity().finish();
				// Returning false leaves the touch unconsumed, although the activity is already
				// finishing.
				return false;
			}
		});
		return rootView;
	}
}
