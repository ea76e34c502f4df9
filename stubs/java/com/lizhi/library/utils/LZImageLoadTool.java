// Stands in for the maker's LZImageLoadTool (com.lizhi.library): the app's universal-image-loader ImageLoader,
// set up once (lazily, from the first view that shows a picture) with memory and disk caches.
package com.lizhi.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LZImageLoadTool {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    private static Context initContext;

    /** Sets the loader up for this application; again only when the application changed. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (imageLoader.isInited() && app == initContext) {
            return;
        }
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app)
                .memoryCache(new LruMemoryCache(8 * 1024 * 1024))
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader.init(config);
        initContext = app;
    }

    public static void displayImage(String url, ImageView view) {
        init(view.getContext());
        imageLoader.displayImage(url, view);
    }
}
