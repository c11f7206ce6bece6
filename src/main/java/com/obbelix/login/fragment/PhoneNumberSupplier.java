/*
 * Supplies the phone field's current text as a one-element array; the first step attaches it to
 * the verify-code input, so that input's text-change logic receives the other field's text.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.callback.ItemProvider;

class PhoneNumberSupplier implements ItemProvider {
    ResetPswFirstFragment fragment;

    PhoneNumberSupplier(ResetPswFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String[] getTexts() {
        String[] verifyCodes = new String[1];
        verifyCodes[0] = ResetPswFirstFragment.getPhoneText(fragment);
        return verifyCodes;
    }
}
