/*
 * Shows a bitmap in an ImageView as a copy with rounded corners, with the radius fixed in pixels
 * at construction.
 */
package com.valretra.imageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

public class RoundedBitmapDisplayer {
    private final int cornerRadius;

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        cornerRadius = cornerRadiusPixels;
    }

    // draws the bitmap into a new one whose corners are rounded (a radius past half the side gives a circle)
    public void display(Bitmap bitmap, ImageView imageView) {
        // ARGB_8888 gives the copy an alpha channel, so the cut corners are transparent.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // MyProfile passes 220, so a 300 × 200 bitmap gets min(220, 100) = 100.
        float radius = Math.min(cornerRadius, Math.min(rect.width(), rect.height()) / 2f);
        new Canvas(rounded).drawRoundRect(rect, radius, radius, paint);
        imageView.setImageBitmap(rounded);
    }
}
