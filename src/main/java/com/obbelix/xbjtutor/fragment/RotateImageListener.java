/*
 * After an image loads, rotates it by a quarter-turn count fixed at construction and puts it in
 * the CoursePlayFragment's rotate image view; start, failure and cancellation are ignored.
 */
package com.obbelix.xbjtutor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obbelix.student_lib.util.ImageRotateUtils;

final class RotateImageListener implements ImageLoadingListener {
    final CoursePlayFragment fragment;
    final int rotation;

    RotateImageListener(CoursePlayFragment fragment, int rotation) {
        this.fragment = fragment;
        this.rotation = rotation;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap soultion) {
        // Rotation 0 keeps the bitmap as loaded, and 1, 2 and 3 rotate it by 90, 180 and 270
        // degrees. Any other value sets the bitmap to null, which clears the view. The target is
        // always the fragment's rotate image view, not the view passed in by the loader.
        switch (rotation) {
            case 0:
                break;
            case 1:
                soultion = ImageRotateUtils.rotateBitmap(soultion, 90);
                break;
            case 2:
                soultion = ImageRotateUtils.rotateBitmap(soultion, 180);
                break;
            case 3:
                soultion = ImageRotateUtils.rotateBitmap(soultion, 270);
                break;
            default:
                soultion = null;
                break;
        }
        CoursePlayFragment.getRotateImageView(fragment).setImageBitmap(soultion);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
