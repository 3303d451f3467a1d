package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics hit builders: each builds the hit's fields. */
public class HitBuilders {

    public static class HitBuilder {
        final Map<String, String> fields = new HashMap<>();

        HitBuilder(String type) {
            fields.put("&t", type);
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("&ev", String.valueOf(value));
            return this;
        }
    }

    public static class SocialBuilder extends HitBuilder {
        public SocialBuilder() {
            super("social");
        }

        public SocialBuilder setNetwork(String network) {
            fields.put("&sn", network);
            return this;
        }

        public SocialBuilder setAction(String action) {
            fields.put("&sa", action);
            return this;
        }

        public SocialBuilder setTarget(String target) {
            fields.put("&st", target);
            return this;
        }
    }
}
