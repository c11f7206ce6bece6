/*
 * Describes one photo by original path, thumbnail path, checked flag and media image id, and can
 * be passed along either as a Serializable or as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order (originalPath, thumbnail, checked,
 * imageId), because a Parcel is read back by position. CREATOR is the hook Android uses to reach
 * that constructor. toString gives a JSON form via JsonUtil.
 */
package com.obbelix.photoselector.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;

import java.io.Serializable;

public class PhotoBean implements Serializable, Parcelable {
    private String originalPath;
    private String thumbnail;
    private boolean checked;
    private int imageId;

    /**
     * Android finds this static field by name when unparceling; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };


    public PhotoBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public PhotoBean(String originalPath, boolean checked) {
        this.originalPath = originalPath;
        this.checked = checked;
    }

    public PhotoBean() {
    }

    public int getImageId() {
        return imageId;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        try {
            return JsonUtil.toJsonString(this);
        } catch (JSONFormatException e) {
            e.printStackTrace();
            return super.toString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalPath);
        dest.writeString(this.thumbnail);
        // The flag is stored as one byte, 1 or 0; the reader maps any nonzero byte back to true.
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeInt(this.imageId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding a field means
     * adding it at the same position in both methods.
     */
    private PhotoBean(Parcel in) {
        this.originalPath = in.readString();
        this.thumbnail = in.readString();
        this.checked = in.readByte() != 0;
        this.imageId = in.readInt();
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
