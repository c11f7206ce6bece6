/*
 * Pairs a MotionEvent with a line width and makes the pair Parcelable so it can travel through an
 * Android Parcel. CREATOR rebuilds it with the protected constructor, which reads the fields in
 * the order writeToParcel writes them.
 */
package cn.renrador.views.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

/**点和线宽.
 */
public class PointAndW implements Parcelable {
    public MotionEvent motionEvent;//节点
    public float w;//宽度

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public float getW() {
        return w;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setW(float w) {
        this.w = w;
    }

    public PointAndW(MotionEvent motionEvent, float w) {
        this.motionEvent = motionEvent;
        this.w = w;
    }

    protected PointAndW(Parcel in) {
        // The read order must mirror writeToParcel, event first and then width. Changing only one
        // side would read the width from the wrong position.
        motionEvent = in.readParcelable(MotionEvent.class.getClassLoader());
        w = in.readFloat();
    }

    public static final Creator<PointAndW> CREATOR = new Creator<PointAndW>() {
        @Override
        public PointAndW createFromParcel(Parcel in) {
            return new PointAndW(in);
        }

        @Override
        public PointAndW[] newArray(int size) {
            return new PointAndW[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(motionEvent, flags );
        dest.writeFloat(w);
    }
}
