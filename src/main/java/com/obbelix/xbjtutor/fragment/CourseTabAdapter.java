/*
 * Pager adapter that serves the owning CourseTabFragment's page fragments and titles by position.
 * It reads the owner's fields on every call, so count and titles follow whatever lists the owner
 * currently holds.
 */
package com.obbelix.xbjtutor.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CourseTabAdapter extends FragmentPagerAdapter {

	final CourseTabFragment owner;

	public CourseTabAdapter(CourseTabFragment fragment,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.owner = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) CourseTabFragment.getFragments(owner).get(position);
	}

	@Override
	public int getCount() {
		return CourseTabFragment.getFragments(owner).size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return CourseTabFragment.getTabTitles(owner)[position];
	}
}
