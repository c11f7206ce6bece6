/*
 * Fragment that shows only the fixed blank layout: newInstance builds it with no arguments, and
 * onCreateView inflates that layout.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.ebookdroid.R;

public class BlankFragment extends DetachSafeFragment {

	public static BlankFragment newInstance() {
		return new BlankFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no container supplies layout params for the root view.
		View rootView = View.inflate(getActivity(), R.layout.fragment_blank,
				null);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
