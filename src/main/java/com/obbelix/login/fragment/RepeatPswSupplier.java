/*
 * Supplies the repeat-password field's text as a one-element array; it is given to the
 * new-password input's text-change logic so that logic receives the other field's text.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.callback.ItemProvider;

class RepeatPswSupplier implements ItemProvider {
    ResetPswSecondFragment fragment;

    RepeatPswSupplier(ResetPswSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String[] getTexts() {
        String[] verifyCodes = new String[1];
        verifyCodes[0] = ResetPswSecondFragment.getRepeatPswOf(fragment);
        return verifyCodes;
    }
}
