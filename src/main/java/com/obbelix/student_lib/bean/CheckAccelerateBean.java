package com.obbelix.student_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the acceleration check; its data travels between screens as a Parcelable.
 */
public class CheckAccelerateBean extends BBObject {
    public static class DataBean implements Parcelable {
        public static final Creator<DataBean> CREATOR = new CheckAccelerateDataCreator();

        public DataBean() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing. Both must change together
         * when fields are added.
         */
        protected DataBean(Parcel parcel) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    }
}
