/** Stand-in for the AMoAd SDK's logger: when enabled, reports the stand-in's log lines to the listener. */
package com.amoad;

import android.util.Log;

public class AMoAdLogger {
    private static final AMoAdLogger instance = new AMoAdLogger();
    private boolean enabled;
    private AMoAdLoggerListener listener;

    public static AMoAdLogger getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAMoAdLoggerListener(AMoAdLoggerListener listener) {
        this.listener = listener;
    }

    void log(String msg) {
        if (enabled && listener != null) {
            listener.onLog(Log.INFO, "AMoAdWeb", msg, null);
        }
    }
}
