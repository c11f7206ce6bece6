/*
 * Single callback reporting which fragment was selected, given as an integer.
 */
package com.obbelix.xbjtutor.listener;

public interface FragmentSelectListener {
    void onFragmentSelected(int i);
}
