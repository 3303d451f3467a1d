/** Stand-in for Facebook Audience Network's native ad: placeholder texts from the stand-in, images of one solid colour. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
            bitmap.eraseColor(Color.rgb(0x3b, 0x59, 0x98));
            return bitmap;
        }
    }

    /**
     * Draws a solid bitmap of the image's size instead of downloading it, as Audience Network
     * does.
     */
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

    /**
     * A click only logs here; Audience Network's own handler opens the ad and reports the click.
     */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("NativeAd", "stand-in ad clicked: " + placementId);
            }
        });
    }
}
