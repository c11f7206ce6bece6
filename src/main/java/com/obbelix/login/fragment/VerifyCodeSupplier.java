/*
 * Supplies the verify-code field's text as a one-element array; it is attached to the phone input,
 * so that input's text-change logic receives the code as well.
 */
package com.obbelix.login.fragment;

import com.obbelix.student_lib.callback.ItemProvider;

class VerifyCodeSupplier implements ItemProvider {
    ResetPswFirstFragment fragment;

    VerifyCodeSupplier(ResetPswFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String[] getTexts() {
        String[] verifyCodes = new String[1];
        verifyCodes[0] = ResetPswFirstFragment.getVerifyCodeText(fragment);
        return verifyCodes;
    }
}
