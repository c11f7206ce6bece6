/*
 * Handles the reply to the "qaImage" report, the last step of an image upload. A successful reply
 * calls the listener's onUploadSuccess, and an exception calls onUploadFailed with the image path.
 */
package com.obbelix.student_lib.helper;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.web.core.ResponseCallback;

class ReportResponseHandler extends ResponseCallback<BBObject> {

	final ImageUploader owner;
	
	ReportResponseHandler(ImageUploader uploader){
		owner = uploader;
	}
	
	@Override
	public void onResponse(BBObject obj) {
		// A reply that arrives but is not successful calls neither listener method.
		if (obj != null && obj.isSuccess()) {
			Logger2.debug(ImageUploader.getTag(), "reportToRTC success");
			if (ImageUploader.getListener(owner) != null) {
				ImageUploader.getListener(owner).onUploadSuccess();
			}
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onException(String s) {
		Logger2.debug(ImageUploader.getTag(), "reportToRTC exception");
		if (ImageUploader.getListener(owner) != null) {
			ImageUploader.getListener(owner).onUploadFailed(ImageUploader.getImagePath(owner));
		}
	}

	@Override
	public void onStart() {
		
	}

}
