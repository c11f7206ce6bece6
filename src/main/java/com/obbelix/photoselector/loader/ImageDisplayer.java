package com.obbelix.photoselector.loader;

import android.widget.ImageView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.web.ImageLoaderManager;

/**
 * Shows a local photo (a file path) or a URL with the app's default placeholder.
 */
public class ImageDisplayer {

    /**
     * The path may be a file path or a URL. It goes unchanged to the app-wide image loader.
     */
    public static void displayDefault(String path, ImageView imageView) {
        ImageLoaderManager.getInstance(BaseApplication.getInstance()).displayImage(path, imageView);
    }
}
