// Stands in for the maker's LZImageLoadTool (com.lizhi.library): the app's universal-image-loader ImageLoader,
// set up (from the first view that shows a picture) with memory and disk caches.
package com.lizhi.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LZImageLoadTool {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    private static Context initContext;

    public static void displayImage(String url, ImageView view) {
        Context app = view.getContext().getApplicationContext();
        // set up again when the application changed (each Robolectric test has its own)
        if (app != initContext) {
            if (imageLoader.isInited()) {
                imageLoader.destroy();
            }
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            imageLoader.init(new ImageLoaderConfiguration.Builder(app).defaultDisplayImageOptions(options).build());
            initContext = app;
        }
        imageLoader.displayImage(url, view);
    }
}
