package com.applovin.adview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for AppLovin's touch bridge: a touch that ends (ACTION_UP) is a click. */
public class AppLovinTouchToClickListener implements View.OnTouchListener {
    private final View.OnClickListener clickListener;

    public AppLovinTouchToClickListener(Context context, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickListener.onClick(v);
        }
        return true;
    }
}
