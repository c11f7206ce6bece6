/*
 * Reply bean whose data is one CheckPoint, made of a course number, a course type and a list of
 * strings, all read from snake_case JSON keys. CheckPoint is Parcelable, so it can travel inside
 * Intents and Bundles.
 */
package com.obbelix.student_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CheckPointBean extends BBObject {
    private CheckPoint data;

    public static class CheckPoint implements Parcelable {
        /**
         * Android reads this CREATOR field to rebuild CheckPoint objects from a Parcel.
         */
        public static final Creator<CheckPoint> CREATOR = new CheckPointCreator();
        @JSONField(name = "course_no")
        private int courseNo;
        @JSONField(name = "course_type")
        private int courseType;
        @JSONField(name = "cp_list")
        private List<String> cpList;

        protected CheckPoint() {
        }

        protected CheckPoint(Parcel parcel) {
            // The read order must match writeToParcel exactly; the first two values are both ints,
            // so swapping them would silently exchange type and number.
            this.courseType = parcel.readInt();
            this.courseNo = parcel.readInt();
            // A null list written by writeStringList comes back as null here, not as an empty
            // list.
            this.cpList = parcel.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getCourseNo() {
            return this.courseNo;
        }

        public int getCourseType() {
            return this.courseType;
        }

        public List<String> getCpList() {
            return this.cpList;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setCpList(List<String> cpList) {
            this.cpList = cpList;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Keep this order (type, number, list) in step with the Parcel constructor.
            parcel.writeInt(this.courseType);
            parcel.writeInt(this.courseNo);
            parcel.writeStringList(this.cpList);
        }
    }

    public CheckPoint getData() {
        return this.data;
    }

    public void setData(CheckPoint data) {
        this.data = data;
    }
}
