/*
 * Rebuilds CheckAccelerateBean.DataBean objects from a Parcel by handing it to the bean's Parcel
 * constructor, and allocates arrays of them for the Parcelable system.
 */
package com.obbelix.student_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/* package */
class CheckAccelerateDataCreator implements Parcelable.Creator<CheckAccelerateBean.DataBean> {
    @Override
    public CheckAccelerateBean.DataBean createFromParcel(Parcel source) {
        return new CheckAccelerateBean.DataBean(source);
    }

    @Override
    public CheckAccelerateBean.DataBean[] newArray(int size) {
        return new CheckAccelerateBean.DataBean[size];
    }
}
