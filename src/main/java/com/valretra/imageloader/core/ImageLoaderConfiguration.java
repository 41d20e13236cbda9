/*
 * Wraps the application context of whatever context is given; createDefault is the only way to
 * build one.
 */
package com.valretra.imageloader.core;

import android.content.Context;

public class ImageLoaderConfiguration {
    final Context context;

    private ImageLoaderConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new ImageLoaderConfiguration(context);
    }
}
