/*
 * The context argument is ignored here, while the Adjust SDK keeps it.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK's configuration: app token, environment, log level. */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final String appToken;
    final String environment;
    LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
