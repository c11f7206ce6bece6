/*
 * Single-method callback that signals an action through onAction, taking no arguments.
 */
package com.obbelix.courseplay.view;

public interface ActionListener {
	void onAction();
}
