package com.google.android.gms.appindexing;

/** Stand-in for an App Indexing action: type, object and status. */
public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";
    private final String mText;

    Action(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private final String mType;
        private Thing mObject;
        private String mStatus;

        public Builder(String actionType) {
            mType = actionType;
        }

        public Builder setObject(Thing object) {
            mObject = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            mStatus = status;
            return this;
        }

        public Action build() {
            return new Action("{type=" + mType + ", object=" + mObject + ", status=" + mStatus + "}");
        }
    }
}
