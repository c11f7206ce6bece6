/*
 * Hosts a three-page ViewPager with a matching icon tab bar. onCreateView inflates the layout,
 * registers with the default EventBus and finds the views. onActivityCreated then builds the page
 * fragments and tab entries, links pager and tab bar through listener objects, and selects page
 * zero. A CourseUnFinishEvent toggles a badge on the tab at index 1. The bus registration is
 * undone in onDestroyView.
 */
package com.obbelix.xbjtutor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.widget.MsgView;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.TabEntity;
import com.obbelix.student_lib.event.CourseUnFinishEvent;
import com.obbelix.student_lib.log.UserEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import org.ebookdroid.R;

public class CourseTabFragment extends BaseFragment {
	private View rootView;
	private CommonTabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Titles, normal icons and selected icons are matched by index, and setupTabs loops over
	 * tabTitles, so both icon arrays must be at least as long.
	 */
	private String[] tabTitles = {"\u5f85\u4e0a\u8bfe\u7a0b", "\u5386\u53f2\u8bfe\u7a0b", "\u6211\u7684"};
	private int[] normalIcons = {R.mipmap.tab_icon_course_normal, R.mipmap.tab_icon_history_normal, R.mipmap.tab_icon_user_normal};
	private int[] selectedIcons = {R.mipmap.tab_icon_course_selected, R.mipmap.tab_icon_history_selected, R.mipmap.tab_icon_user_selected};
	private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();


	private void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		// A limit of 2 keeps both neighbours of any page alive, so with three pages none is
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(2);
		tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_layout);
	}

	private void setupTabs() {
		// Lists are recreated so a repeated call does not append duplicates. The fragment order
		// must match tabTitles, because the adapter and the tab bar both index by position.
		tabEntities = new ArrayList<CustomTabEntity>();
		fragments = new ArrayList<Fragment>();
		fragments.add(new CourseTodoFragment());
		fragments.add(new CourseListFragment());
		fragments.add(new BoardFragment());
		for (int i = 0; i < tabTitles.length; i++) {
			tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], normalIcons[i]));
		}

		viewPager.setAdapter(new CourseTabAdapter(this, getChildFragmentManager()));
		tabLayout.setTabData(tabEntities);
		tabLayout.setOnTabSelectListener(new TabSelectListener(this));
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		UserEvent.addEvent("prepration_pv");
		viewPager.setCurrentItem(0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.course_tab_layout, null);
		// Registered before initViews runs; updateUnfinishedBadge returns early while tabLayout is
		// still null.
		EventBus.getDefault().register(this);
		initViews();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupTabs();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onCourseUnFinishEvent(CourseUnFinishEvent event) {
		if (event != null) {
			// A count of zero hides the badge; any other count, negative included, shows it.
			if (event.getNum() == 0) {
				updateUnfinishedBadge(false);
			} else {
				updateUnfinishedBadge(true);
			}
		}
	}

	private void updateUnfinishedBadge(boolean isShow) {
		// Skips the update once the fragment is detached, or before initViews has found the tab
		// bar.
		if (getActivity() == null || tabLayout == null) {
			return;
		}
		if (isShow) {
			tabLayout.i(1);
			tabLayout.setMsgMargin(1, -10, 0);
			MsgView rtv = tabLayout.getMsgView(1);
			if (rtv != null) {
				com.flyco.tablayout.b.b.b(rtv, (int) CourseTabFragment.this.getResources().getDimension(R.dimen.dp5));
			}
		} else {
			tabLayout.j(1);
		}
	}

	static ArrayList getFragments(CourseTabFragment fragment) {
		return fragment.fragments;
	}

	static CommonTabLayout getTabLayout(CourseTabFragment fragment) {
		return fragment.tabLayout;
	}

	static String[] getTabTitles(CourseTabFragment fragment) {
		return fragment.tabTitles;
	}

	static ViewPager getViewPager(CourseTabFragment fragment) {
		return fragment.viewPager;
	}

}
