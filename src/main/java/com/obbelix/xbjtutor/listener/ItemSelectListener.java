/*
 * Callbacks for a selected string item and for a refresh request.
 */
package com.obbelix.xbjtutor.listener;

public interface ItemSelectListener {
    void onItemSelected(String item);

    void onRefresh();
}
