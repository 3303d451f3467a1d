package com.adjust.sdk;

/** Stand-in for the Adjust SDK's event: a token with an optional revenue. */
public class AdjustEvent {
    final String token;
    Double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        token = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
