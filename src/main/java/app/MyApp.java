/*
 * Sets up the process-wide image loader once when the application starts, giving it display
 * defaults, memory and disk caches and a worker pool. onTerminate empties both caches.
 */
package app;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.milelix.makemoney.R;

import java.io.File;

public class MyApp extends Application {

    ImageLoader imageLoader;

    ImageLoaderConfiguration config;

    DisplayImageOptions defaultOptions;

    @Override
    public void onCreate() {
        super.onCreate();

        imageLoader = ImageLoader.getInstance();

        // The disk cache directory is named after the app_name string resource.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), getResources().getString(R.string.app_name));

        // These defaults apply to every displayImage call that passes no options. RGB_565 stores 2
        // bytes per pixel instead of 4, halving bitmap memory.
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .build();

        // This must run before any displayImage call, which is why it sits in
        // Application.onCreate.
        imageLoader.init(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();
    }
}
