/*
 * Fragment that shows a title string and a background image. Both are chosen by resource id
 * through newInstance's arguments bundle and read back in onCreate.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.ebookdroid.R;

public class TitleImageFragment extends DetachSafeFragment {

	private int titleRes;
	private int imageRes;

	public static TitleImageFragment newInstance(int titleResId, int imageResId) {

		TitleImageFragment fragment = new TitleImageFragment();
		Bundle args = new Bundle();
		args.putInt("title_id", titleResId);
		args.putInt("image_id", imageResId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was made by newInstance, since getArguments() is dereferenced
		// without a check; the board_connected resources apply only when a key is missing.
		titleRes = getArguments().getInt("title_id", R.string.board_connected);
		imageRes = getArguments().getInt("image_id",
				R.mipmap.board_connected);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = View.inflate(getActivity(), R.layout.fragment_title_image,
				null);
		TextView title = (TextView) root.findViewById(R.id.tv_title);
		title.setText(getString(titleRes));
		View icon = root.findViewById(R.id.img_board);
		// Applied as the view's background, so the drawable is stretched to the view's bounds.
		icon.setBackgroundResource(imageRes);
		return root;
	}

}
