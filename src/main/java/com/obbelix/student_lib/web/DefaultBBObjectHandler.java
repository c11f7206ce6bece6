/*
 * Response callback typed to BBObject that LogUploader.uploadBytes hands to its request.
 */
package com.obbelix.student_lib.web;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.EmptyResponseCallback;

class DefaultBBObjectHandler extends EmptyResponseCallback<BBObject> {

}
