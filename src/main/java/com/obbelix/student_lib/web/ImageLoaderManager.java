package com.obbelix.student_lib.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.a;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.c;
import com.nostra13.universalimageloader.core.d;
import com.nostra13.universalimageloader.core.download.c.ImageDownloader$Scheme;
import com.nostra13.universalimageloader.core.m;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.web.log.WebLogger;

import java.io.File;

public class ImageLoaderManager {

    private final int designWidth = 720;
    private final int designHeight = 1280;
    private static volatile ImageLoaderManager instance;

    public static ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager(context);
                }
            }
        }
        return instance;
    }

    private ImageLoaderManager(Context context) {
        int memoryClass = AppUtils.getMemoryClass2(context);
        WebLogger.logDebug("memory : " + memoryClass + "M");
        int memoryCacheSize = memoryClass * 1024 * 1024 / 10;
        WebLogger.logDebug("memoryCacheSize : " + memoryCacheSize / 1024 / 1024 + "M");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        screenWidth = screenWidth > screenHeight ? screenWidth : screenHeight;
        m builder = new m(context);
        builder.b(screenWidth, screenWidth, null)
                .a(screenWidth, screenWidth).d()
                .i(new com.nostra13.universalimageloader.a.a.b.b(
                        new File(CacheManager.getImageCacheDir(context).getAbsolutePath()), null,
                        new UrlFileNameGenerator()))
                .h(100 * 1024 * 1024).g(new com.nostra13.universalimageloader.a.b.a.a(memoryCacheSize)).f(memoryCacheSize)
                .e(QueueProcessingType.FIFO).c(4);
        getLoader().b(builder.j());
    }

    private d getLoader() {
        return d.a();
    }

    private a buildOptions(int resId, boolean isNetworkImage) {
        c builder = new c().b(resId)
                .a(resId)
                .c(resId)
                .d(true).e(isNetworkImage).g(Bitmap.Config.RGB_565);
        a options = builder.i();
        return options;
    }

    private boolean isHttpUri(String uri) {
        ImageDownloader$Scheme scheme = ImageDownloader$Scheme.ofUri(uri);
        switch (scheme) {
            case HTTP:
            case HTTPS:
                return true;
            default:
                return false;
        }
    }

    public void displayImageWithOptions(String url, ImageView imageView, a options, com.nostra13.universalimageloader.core.c.a listener) {
        getLoader().g(url, imageView, options, listener, null);
    }

    public void displayImageWithResId(String url, final ImageView imageView, final int defaultDrawable) {
        if (null != url && url.startsWith("/")) {
            url = ImageDownloader$Scheme.FILE.wrap(url);

        }
        getLoader().e(url, imageView, buildOptions(defaultDrawable, isHttpUri(url)));
    }

    public void displayImageWithListener(String url, final ImageView imageView, final int defaultDrawable, com.nostra13.universalimageloader.core.c.a listener) {
        if (null != url && url.startsWith("/")) {
            url = ImageDownloader$Scheme.FILE.wrap(url);

        }
        getLoader().f(url, imageView, buildOptions(defaultDrawable,
                isHttpUri(url)), listener);

    }

    public void displayImage(String url, final ImageView imageView) {
        displayImageWithResId(url, imageView, DrawableIds.comm_thumbnail_default);
    }
}
