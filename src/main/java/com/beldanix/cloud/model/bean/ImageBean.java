package com.beldanix.cloud.model.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a feature card: url is the remote address (or a local path before upload), and
 * Uri is set only for a local picture that still has to be uploaded.
 */
public class ImageBean implements Parcelable {
    /**
     * Named like its type, as in UpLoadBean, so the type is written fully qualified where it is
     * needed in this class.
     */
    public Uri Uri;
    public String url;

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        Uri = in.readParcelable(android.net.Uri.class.getClassLoader());
        url = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Uri, flags);
        dest.writeString(url);
    }
}
