/*
 * Id and name pair, parcelled as two strings; CREATOR builds instances through the Parcel
 * constructor.
 */
package com.zendezo.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary entry of Global (id and display name).
 */
public class ZendezoRes extends BaseModel implements Parcelable {

    public String id;
    public String name;

    public ZendezoRes() {
    }

    /**
     * The read order must stay id then name to match writeToParcel; swapping either side would
     * silently exchange the two values.
     */
    ZendezoRes(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<ZendezoRes> CREATOR = new Parcelable.Creator<ZendezoRes>() {
        @Override
        public ZendezoRes createFromParcel(Parcel in) {
            return new ZendezoRes(in);
        }

        @Override
        public ZendezoRes[] newArray(int size) {
            return new ZendezoRes[size];
        }
    };
}
