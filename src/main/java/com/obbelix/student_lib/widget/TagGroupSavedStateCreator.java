/*
 * Parcelable creator that rebuilds a TagGroupSavedState through its Parcel constructor and makes
 * typed arrays of it.
 */
package com.obbelix.student_lib.widget;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
class TagGroupSavedStateCreator implements Parcelable.Creator<TagGroupSavedState> {
    @Override
    public TagGroupSavedState createFromParcel(Parcel source) {
        return new TagGroupSavedState(source);
    }

    @Override
    public TagGroupSavedState[] newArray(int size) {
        return new TagGroupSavedState[size];
    }
}
