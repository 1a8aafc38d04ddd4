/*
 * Parcelable with no fields: writing adds nothing to the parcel and reading only builds a new
 * instance, so each unparcelled item is a distinct object.
 */
package com.ixlerel.dev13937.app135408;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Placeholder audio item that carries no data.
 */
public final class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public final AudioItem createFromParcel(final Parcel source) {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(final int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() { }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) { }
}
