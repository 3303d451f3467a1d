/** Stand-in for Facebook Audience Network's native ad: placeholder texts and images from the stand-in. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class NativeAd {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        Bitmap toBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.rgb(0x3b, 0x59, 0x98));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(height / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Stand-in ad", width / 2f, height / 2f, paint);
            return bitmap;
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageBitmap(image.toBitmap());
    }

    public String getAdTitle() {
        return "Stand-in ad";
    }

    public String getAdBody() {
        return "Stand-in ad body, id " + placementId;
    }

    public String getAdSocialContext() {
        return "Stand-in social text";
    }

    public String getAdCallToAction() {
        return "Stand-in";
    }

    public Image getAdIcon() {
        return new Image(128, 128);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("NativeAd", "stand-in ad clicked: " + placementId);
            }
        });
    }
}
