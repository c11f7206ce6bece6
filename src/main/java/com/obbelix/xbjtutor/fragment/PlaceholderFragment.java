/*
 * A fragment with no state of its own that inflates a fixed layout as its view and inherits
 * DetachSafeFragment's detach handling.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlaceholderFragment extends DetachSafeFragment {
    public static PlaceholderFragment newInstance() {
        PlaceholderFragment fragment = new PlaceholderFragment();
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the layout parameters of its root are not
        // applied against the container.
        View rootView = View.inflate(getActivity(), 2130968651, null);
        return rootView;
    }

}
