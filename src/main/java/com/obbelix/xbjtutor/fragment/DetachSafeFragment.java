/*
 * Extends BaseFragment with a detach step that, after the normal onDetach, sets the support
 * Fragment's private mChildFragmentManager field to null by reflection.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.student_lib.base.BaseFragment;

import java.lang.reflect.Field;

public class DetachSafeFragment extends BaseFragment {

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // If the field is absent or cannot be accessed, the failure is rethrown as a
            // RuntimeException, so the detach crashes.
            Field childFManager = android.support.v4.app.Fragment.class.getDeclaredField("mChildFragmentManager");
            childFManager.setAccessible(true);
            childFManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (java.lang.IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
