/*
 * Prepares each loaded course page image before it is shown. It checks that the view and the
 * bitmap have non-zero sizes, rotates by the item's quarter-turn count, pads to the 800x580 design
 * ratio, scales to fit the view and sets the result on the ImageView. Only onLoadingComplete does
 * any work; the other callbacks are empty.
 */
package com.obbelix.courseplay.pager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obbelix.courseplay.util.ImageSize;
import com.obbelix.courseplay.util.SizeUtils;
import com.obbelix.student_lib.util.ImageRotateUtils;

class PageImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final CoursePagerAdapter owner;

    PageImageListener(CoursePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (view == null) {
            return;
        }

        if (bitmap == null) {
            return;
        }

        int w = view.getWidth();
        int h = view.getHeight();
        // A view that has not been laid out yet reports 0, which leaves nothing to fit to, so the
        // method returns.
        if (w == 0 || h == 0) {
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return;
        }

        // rotate the bitmap first
        int id = (int) view.getTag();
        int rotation = CoursePagerAdapter.getItems(owner).get(id).getRotation();
        Bitmap newBitmap = null;
        switch (rotation) {
            case 0:
                newBitmap = bitmap;
                break;
            case 1:
                newBitmap = ImageRotateUtils.rotateBitmap(bitmap, 90);
                break;
            case 2:
                newBitmap = ImageRotateUtils.rotateBitmap(bitmap, 180);
                break;
            case 3:
                newBitmap = ImageRotateUtils.rotateBitmap(bitmap, 270);
                break;
        }
        int newWidth = newBitmap.getWidth();
        int newHeight = newBitmap.getHeight();

        Bitmap renderedBitmap = CoursePagerAdapter.renderPage(owner, newBitmap, newWidth, newHeight, 800, 580);

        // The rotated copy and the loader's bitmap are recycled once renderPage has drawn them
        // into a new bitmap. When rotation is 0 they are the same object, so it is recycled only
        // once.
        if (newBitmap != bitmap) {
            newBitmap.recycle();
        }
        bitmap.recycle();

        ImageSize sourceSize = new ImageSize(w, h);
        ImageSize designSize = new ImageSize(800, 580);
        // fitSize gives the largest 800:580 size inside the view, so the padded page is scaled
        // without distortion.
        ImageSize resultSize = SizeUtils.fitSize(designSize, sourceSize);
        final Bitmap resultBitmap = Bitmap.createScaledBitmap(renderedBitmap, resultSize.width, resultSize.height, true);
        renderedBitmap.recycle();

        ((ImageView) view).setImageBitmap(resultBitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
