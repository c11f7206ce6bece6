/*
 * Rebuilds CheckPointBean.CheckPoint objects from a Parcel through the bean's Parcel constructor,
 * and allocates typed arrays of them for the Parcelable system.
 */
package com.obbelix.student_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
class CheckPointCreator implements Parcelable.Creator<CheckPointBean.CheckPoint> {
    @Override
    public CheckPointBean.CheckPoint createFromParcel(Parcel source) {
        return new CheckPointBean.CheckPoint(source);
    }

    @Override
    public CheckPointBean.CheckPoint[] newArray(int size) {
        return new CheckPointBean.CheckPoint[size];
    }
}
