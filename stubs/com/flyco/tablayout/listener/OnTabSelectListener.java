// Stand-in for FlycoTabLayout (not served): only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * Told about clicks on tabs: onTabSelect when the click changes the current tab, onTabReselect
 * when the clicked tab already was the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
