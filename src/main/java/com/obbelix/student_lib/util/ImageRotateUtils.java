/*
 * Reads the rotation stored in a photo file's EXIF data and turns a bitmap by that angle.
 * rotateBitmapFromFile decodes the file and asks readExifOrientation for 0, 90, 180 or 270
 * degrees. For a non-zero angle it returns a rotated copy. rotateBitmap turns an existing bitmap
 * by an angle the caller gives.
 */
package com.obbelix.student_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.obbelix.comm_lib.core.Logger2;

import java.io.IOException;

/**
 * 图片旋转util
 */
public class ImageRotateUtils {
    private static final String tag = ImageRotateUtils.class.getSimpleName();


    public static int readExifOrientation(String path) {
        Logger2.debug(tag, "getExifOrientation start t="+System.currentTimeMillis() );
        ExifInterface exif = null;
        // If the file can't be read, the stack trace is printed and exif stays null, so the result
        // falls back to 0.
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int result = 0;
        if(exif != null){
            // Only the three plain rotation tags map to degrees; a missing tag (-1), normal
            // orientation and the mirrored variants all give 0.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if(exifOrientation != -1){
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        result = 90;
                        break;
                    }

                    case ExifInterface.ORIENTATION_ROTATE_180:{
                        result = 180;
                        break;
                    }

                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        result = 270;
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        }
        Logger2.debug(tag, "getExifOrientation end t="+System.currentTimeMillis() );
        return result;
    }

    public static Bitmap rotateBitmapFromFile(String path){
        Logger2.debug(tag, "rotateBitmap start t="+System.currentTimeMillis() );
        Bitmap imageBitmap = BitmapFactory.decodeFile(path);
        int orientation = readExifOrientation(path);

        // Filtering is on so the rotation is smoothed; for 90 and 270 the width and height are
        // swapped in the returned bitmap.
        if(orientation == 90 || orientation == 180 || orientation == 270){
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        }
        Logger2.debug(tag, "rotateBitmap end t="+System.currentTimeMillis() );
        return imageBitmap;
    }

    public static  Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        // A negative angle returns the input unchanged; any angle of 0 or more goes through
        // createBitmap.
        if(rotateDegree < 0){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
