package com.obvefen.api.message.notification.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ObveFen SDK's push message: "header" (default: the app's label), "description"
 * and "actionURL" from the message bundle.
 */
public class NotificationMessageData implements Parcelable {
    private final String mHeader;
    private final String mDescription;
    private final String mActionURL;

    public NotificationMessageData(Bundle data, Context context) {
        this(data.getString("header", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()),
                data.getString("description"), data.getString("actionURL"));
    }

    private NotificationMessageData(String header, String description, String actionURL) {
        mHeader = header;
        mDescription = description;
        mActionURL = actionURL;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getActionURL() {
        return mActionURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHeader);
        dest.writeString(mDescription);
        dest.writeString(mActionURL);
    }

    public static final Creator<NotificationMessageData> CREATOR = new Creator<NotificationMessageData>() {
        public NotificationMessageData createFromParcel(Parcel in) {
            return new NotificationMessageData(in.readString(), in.readString(), in.readString());
        }

        public NotificationMessageData[] newArray(int size) {
            return new NotificationMessageData[size];
        }
    };
}
