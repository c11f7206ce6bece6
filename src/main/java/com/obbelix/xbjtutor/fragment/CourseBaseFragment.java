/*
 * Empty subclass of BaseFragment that adds no members or behaviour.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.student_lib.base.BaseFragment;

public class CourseBaseFragment extends BaseFragment {
}
