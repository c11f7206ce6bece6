/*
 * AsyncTask that decodes the image with its EXIF rotation applied on a background thread and
 * passes the bitmap to the uploader's bitmap upload.
 */
package com.obbelix.student_lib.helper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obbelix.student_lib.util.ImageRotateUtils;

class RotateUploadTask extends AsyncTask<String, String, Void> {
	
	final ImageUploader owner;
	
	RotateUploadTask(ImageUploader uploader){
		owner = uploader;
	}
	
    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the decode, so onUploadStart fires before the slow work
        // begins.
        if (ImageUploader.getListener(owner) != null) {
            ImageUploader.getListener(owner).onUploadStart();
        }
    }

    @Override
    protected Void doInBackground(String... paths) {
        // The path comes from the uploader, so the argument given to execute is not read.
        Bitmap originBitmap = ImageRotateUtils.rotateBitmapFromFile(ImageUploader.getImagePath(owner));
        // If decoding gives null, nothing is uploaded and no listener method is called.
        if (originBitmap != null) {
            ImageUploader.uploadRotatedBitmap(owner,originBitmap, ImageUploader.getImagePath(owner));
        }
        return null;
    }

}
