/*
 * Click handler for one star ImageView in a CommRatingBar. It sets a new rating from the star's
 * child index and the bar's current starStep, and only when mClickable is true.
 */
package com.obbelix.student_lib.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

class StarClickListener implements View.OnClickListener {
	final CommRatingBar ratingBar;
	final ImageView starImage;
	
	StarClickListener( CommRatingBar ratingBar, ImageView image ) {
        this.ratingBar = ratingBar;
        this.starImage = image;
	}

	@Override
	public void onClick(View v) {
		if (this.ratingBar.mClickable) {
			// starStepInt ends as the index of the last star the rating reaches, because whole
			// values step back by one: 3.0 gives 2, and 2.5 also gives 2. The BigDecimal built
			// from Float.toString compares the decimal form exactly.
			int starStepInt = (int) this.ratingBar.starStep;
			if (new BigDecimal(Float.toString(this.ratingBar.starStep)).subtract(new BigDecimal(Integer.toString(starStepInt)))
					.floatValue() == 0) {
				starStepInt--;
			}
			if (this.ratingBar.indexOfChild(v) <= starStepInt) {
				// Clicking that last star toggles it under half steps: a star not drawn as half
				// becomes index+0.5, and a half star becomes index+1. With StepSize.Full the
				// rating is left unchanged.
				if (this.ratingBar.indexOfChild(v) == starStepInt) {
					if (this.ratingBar.stepSize == CommRatingBar.StepSize.Full) {
						return;
					}
					Drawable drawable = this.starImage.getDrawable().getCurrent();
					if (!drawable.getConstantState().equals(this.ratingBar.starHalfDrawable.getConstantState())) {
						this.ratingBar.setStar(this.ratingBar.indexOfChild(v) + 0.5f);
					} else {
						this.ratingBar.setStar(this.ratingBar.indexOfChild(v) + 1);
					}
				} else {
					// Any earlier star, and any star past the rating, sets the rating to exactly
					// index+1.
					this.ratingBar.setStar(this.ratingBar.indexOfChild(v) + 1.0f);
				}
			} else {
				this.ratingBar.setStar(this.ratingBar.indexOfChild(v) + 1);
			}
		}
	}
	
}
