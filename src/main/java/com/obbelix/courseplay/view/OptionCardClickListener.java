/*
 * Reads the clicked view's Integer tag as the option index and forwards it, with the card, to the
 * card's OptionClickListener when one is set.
 */
package com.obbelix.courseplay.view;

import android.view.View;

class OptionCardClickListener implements View.OnClickListener {

	final OptionCard card;

	OptionCardClickListener(OptionCard card) {
		super();
		this.card = card;
	}

	@Override
	public void onClick(View view) {
		Integer tag = (Integer) view.getTag();
		if(OptionCard.getSelectListener(this.card) != null) {
			OptionCard.getSelectListener(this.card).onClick(this.card, tag);
		}
	}
}
