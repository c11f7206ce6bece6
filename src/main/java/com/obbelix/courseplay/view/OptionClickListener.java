/*
 * Callback receiving the option card and the clicked option's index taken from its tag.
 */
package com.obbelix.courseplay.view;

public interface OptionClickListener {
	void onClick(OptionCard card, int index);
}
