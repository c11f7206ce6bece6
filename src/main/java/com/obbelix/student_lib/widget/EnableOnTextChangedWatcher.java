/*
 * Text watcher that, after each edit of an ObbelixEditText, enables or disables a target view. The
 * result depends on whether the edited text and every text from an ItemProvider are non-empty.
 * Only afterTextChanged does any work.
 */
package com.obbelix.student_lib.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obbelix.student_lib.callback.ItemProvider;

class EnableOnTextChangedWatcher implements TextWatcher {
	final ObbelixEditText editText;
	final ItemProvider checker;
	final View targetView;
	EnableOnTextChangedWatcher( ObbelixEditText editText, ItemProvider checker, View target ) {
        this.editText = editText;
        this.checker = checker;
        this.targetView = target;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int lastCount) {
	}

	@Override
	public void afterTextChanged(Editable edit) {
		final String text = edit.toString();
		// An empty edited text disables the target at once, whatever the checker would return.
		if (TextUtils.isEmpty(text)) {
			this.targetView.setEnabled(false);
		} else{
			// With no checker, non-empty text leaves the target's enabled state as it was; it is
			// never enabled on this path.
			if ( this.checker != null ){
				final String[] texts = this.checker.getTexts();
				boolean success = false;
				// the target is enabled only when none of the texts is empty
				for( String temp : texts ){
					if ( TextUtils.isEmpty( temp ) ) {
						this.targetView.setEnabled(false);
						success = false;
						break;
					}
					else {
						success = true;
					}
				}
				// success is true only if the loop reaches the end of a non-empty array, so an
				// empty array from getTexts changes nothing. Example: {"a", ""} disables the
				// target, and {"a", "b"} enables it.
				if ( success ) this.targetView.setEnabled(true);
			}
		}
	}
	
}
