/*
 * Checks that ImageLoaderManager.displayImage fetches an image from the shared server's avatar
 * path and shows it in an ImageView. The test polls the main looper until the loaded bitmap is in
 * place.
 */
package com.obbelix.student_lib.web;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageLoaderManagerTest {

    @Test
    public void networkImageIsShownInPlaceOfThePlaceholder() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageLoaderManager.getInstance(RuntimeEnvironment.getApplication())
                .displayImage(ApiServer.shared().baseUrl() + "/files/avatar/10001.png", view);

        // The width check requires a 1-pixel-wide bitmap, the width the test expects of the
        // server's avatar file.
        Wait.until(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 1);
    }
}
