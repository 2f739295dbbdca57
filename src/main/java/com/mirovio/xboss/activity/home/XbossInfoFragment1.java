/*
 * Inflates the xboss_fragment1 layout as the first page of the five-page intro pager.
 */
package com.mirovio.xboss.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirovio.xboss.R;

public class XbossInfoFragment1 extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null parent means the layout's root layout attributes are not resolved against the
		// container.
		rootView = inflater.inflate(R.layout.xboss_fragment1, null);
		return rootView;
	}
}
