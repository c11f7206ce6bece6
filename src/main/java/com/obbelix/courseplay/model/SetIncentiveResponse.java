package com.obbelix.courseplay.model;

import com.obbelix.student_lib.bean.BBObject;

/**
 * Reply of setIncentive: only the status envelope.
 */
public class SetIncentiveResponse extends BBObject {
}
