package com.igaworks.adbrix;

import android.util.Log;

/** Stand-in for IGAW adbrix: logs (tag "IGAW") the buy event it would send. */
public class IgawAdbrix {

    public static void buy(String productId) {
        Log.i("IGAW", "buy " + productId);
    }
}
