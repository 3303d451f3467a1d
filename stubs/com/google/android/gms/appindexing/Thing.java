package com.google.android.gms.appindexing;

import android.net.Uri;

/** Stand-in for an App Indexing thing: name, description and url. */
public class Thing {
    private final String mText;

    Thing(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private String mName;
        private String mDescription;
        private Uri mUrl;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            mUrl = url;
            return this;
        }

        public Thing build() {
            return new Thing("{name=" + mName + ", description=" + mDescription + ", url=" + mUrl + "}");
        }
    }
}
