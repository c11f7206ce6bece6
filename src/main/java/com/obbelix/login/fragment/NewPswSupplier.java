/*
 * Supplies the new-password field's text as a one-element array; it is attached to the
 * repeat-password input, so that input's text-change logic receives the other field's text.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.callback.ItemProvider;

class NewPswSupplier implements ItemProvider {
    ResetPswSecondFragment fragment;

    NewPswSupplier(ResetPswSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String[] getTexts() {
        String[] verifyCodes = new String[1];
        verifyCodes[0] = ResetPswSecondFragment.getNewPswOf(fragment);
        return verifyCodes;
    }
}
