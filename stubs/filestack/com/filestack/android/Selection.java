package com.filestack.android;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for the Filestack library's Selection (the library is not served, see the README): a
 * file to upload, where it comes from (provider and URI), its size, MIME type and the name to
 * store it under. It travels in intents both as a Parcelable and inside a Serializable list.
 */
public class Selection implements Parcelable, Serializable {

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel in) {
            return new Selection(in.readString(), Uri.parse(in.readString()), in.readInt(), in.readString(),
                    in.readString());
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };

    private final String provider;
    private final String uri;
    private final int size;
    private final String mimeType;
    private final String name;

    public Selection(String provider, Uri uri, int size, String mimeType, String name) {
        this.provider = provider;
        this.uri = uri.toString();
        this.size = size;
        this.mimeType = mimeType;
        this.name = name;
    }

    public Uri getUri() {
        return Uri.parse(uri);
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(provider);
        out.writeString(uri);
        out.writeInt(size);
        out.writeString(mimeType);
        out.writeString(name);
    }
}
