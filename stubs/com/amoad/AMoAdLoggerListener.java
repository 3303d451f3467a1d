/** Stand-in for the AMoAd SDK's logger listener. */
package com.amoad;

public interface AMoAdLoggerListener {
    void onLog(int level, String tag, String msg, Throwable tr);
}
