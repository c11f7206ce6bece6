/*
 * Configures Universal Image Loader once per process and offers helpers that load images into
 * ImageViews. The first getInstance call builds the configuration from that call's Context. It
 * sets a memory cache of a tenth of the app's memory class, a disk cache in the app's image
 * directory with hashed file names, and a size cap set by the longer screen side. The display
 * helpers turn absolute file paths into file URIs and pick per-call options, caching on disk only
 * images fetched over HTTP or HTTPS.
 */
package com.obbelix.student_lib.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.web.log.Logger2;

import java.io.File;

public class ImageLoaderManager {

    private final int designWidth = 720;
    private final int designHeight = 1280;
    private static volatile ImageLoaderManager instance;

    /**
     * Only the Context of the first call is used; later calls get the existing instance and ignore
     * their argument.
     */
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
        int memoryClass = AppUtils.getMemoryClass(context);
        Logger2.logDebug("memory : " + memoryClass + "M");
        // memoryClass is in megabytes, so a 256 MB class gives 26843545 bytes, which the next line
        // logs as 25M after integer division.
        int memoryCacheSize = memoryClass * 1024 * 1024 / 10;
        Logger2.logDebug("memoryCacheSize : " + memoryCacheSize / 1024 / 1024 + "M");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Takes the longer side, so a 1080x1920 screen caps cached images at 1920x1920 in both
        // caches.
        screenWidth = screenWidth > screenHeight ? screenWidth : screenHeight;
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Memory holds one decoded size per image URI, and four loader threads take tasks in FIFO
        // order.
        builder.diskCacheExtraOptions(screenWidth, screenWidth, null)
                .memoryCacheExtraOptions(screenWidth, screenWidth).denyCacheImageMultipleSizesInMemory()
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
                        new File(CacheManager.getImageCacheDir(context).getAbsolutePath()), null,
                        new UrlFileNameGenerator()))
                .diskCacheSize(100 * 1024 * 1024).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize)).memoryCacheSize(memoryCacheSize)
                .tasksProcessingOrder(QueueProcessingType.FIFO).threadPoolSize(4);
        getLoader().init(builder.build());
    }

    private ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }

    private DisplayImageOptions buildOptions(int resId, boolean isNetworkImage) {
        // The same drawable shows for a null or empty URI, while loading and on failure; RGB_565
        // stores two bytes per pixel.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageForEmptyUri(resId)
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(isNetworkImage).bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions options = builder.build();
        return options;
    }

    private boolean isHttpUri(String uri) {
        // Any scheme other than http or https, including file URIs, returns false and so disables
        // disk caching.
        ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
        switch (scheme) {
            case HTTP:
            case HTTPS:
                return true;
            default:
                return false;
        }
    }

    public void displayImageWithOptions(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        getLoader().displayImage(url, imageView, options, listener, null);
    }

    public void displayImageWithResId(String url, final ImageView imageView, final int defaultDrawable) {
        if (null != url && url.startsWith("/")) {
            url = ImageDownloader.Scheme.FILE.wrap(url);

        }
        getLoader().displayImage(url, imageView, buildOptions(defaultDrawable, isHttpUri(url)));
    }

    public void displayImageWithListener(String url, final ImageView imageView, final int defaultDrawable, ImageLoadingListener listener) {
        if (null != url && url.startsWith("/")) {
            url = ImageDownloader.Scheme.FILE.wrap(url);

        }
        getLoader().displayImage(url, imageView, buildOptions(defaultDrawable,
                isHttpUri(url)), listener);

    }

    public void displayImage(String url, final ImageView imageView) {
        // Uses the shared default thumbnail as placeholder.
        displayImageWithResId(url, imageView, DrawableIds.comm_thumbnail_default);
    }
}
