/*
 * Fixed set of display settings for the image loader, made with the nested Builder. Each setter
 * records one setting and returns the builder for chaining, and build copies everything into the
 * final fields, which code in this package can read.
 */
package com.valretra.imageloader.core;

import android.graphics.Bitmap;

import com.valretra.imageloader.core.display.RoundedBitmapDisplayer;

public class DisplayImageOptions {
    final int imageOnLoading;
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean resetViewBeforeLoading;
    final int delayBeforeLoading;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final Bitmap.Config bitmapConfig;
    final RoundedBitmapDisplayer displayer;

    /**
     * Only build calls this, and the values are copied, so later setter calls on the builder leave
     * existing options unchanged.
     */
    private DisplayImageOptions(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        delayBeforeLoading = builder.delayBeforeLoading;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        displayer = builder.displayer;
    }

    public static class Builder {
        /**
         * Defaults for settings never set: resource id 0, no reset, no delay, no caching,
         * ARGB_8888 and no displayer; MyProfile replaces the config with RGB_565.
         */
        private int imageOnLoading = 0;
        private int imageForEmptyUri = 0;
        private int imageOnFail = 0;
        private boolean resetViewBeforeLoading = false;
        private int delayBeforeLoading = 0;
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        /**
         * null leaves the displayer unset; MyProfile supplies a RoundedBitmapDisplayer.
         */
        private RoundedBitmapDisplayer displayer = null;

        public Builder showImageOnLoading(int imageRes) {
            imageOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        /**
         * Milliseconds; MyProfile uses 300.
         */
        public Builder delayBeforeLoading(int delayInMillis) {
            delayBeforeLoading = delayInMillis;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        // accepted for the callers; the loader does not rotate images from their EXIF orientation
        public Builder considerExifParams(boolean consider) {
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public Builder displayer(RoundedBitmapDisplayer roundedDisplayer) {
            displayer = roundedDisplayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
