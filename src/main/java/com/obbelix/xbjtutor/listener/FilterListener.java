/*
 * Callbacks for a filter closing or for a selection given as three integers.
 */
package com.obbelix.xbjtutor.listener;

public interface FilterListener {
    void onFilterDismiss();

    void onFilterSelected(int first, int second, int third);
}
