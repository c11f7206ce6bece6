/*
 * Saved view state for a tag group, holding its tags, selected index and selected tag. The Parcel
 * constructor reads fields in the same order writeToParcel writes them: count, tag array, index,
 * tag. The two must change together.
 */
package com.obbelix.student_lib.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class TagGroupSavedState extends View.BaseSavedState {
    public TagGroupSavedState(Parcel source) {
        super(source);
        this.tagCount = source.readInt();
        // readStringArray fills an array of the length given, so the count written first sizes it.
        this.tags = new String[this.tagCount];
        source.readStringArray(this.tags);
        this.selectedIndex = source.readInt();
        this.selectedTag = source.readString();
    }

    public TagGroupSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // tags must be non-null here; tagCount is recomputed from the array rather than taken from
        // the field.
        this.tagCount = this.tags.length;
        dest.writeInt(this.tagCount);
        dest.writeStringArray(this.tags);
        dest.writeInt(this.selectedIndex);
        dest.writeString(this.selectedTag);
    }

    public static final Parcelable.Creator<TagGroupSavedState> CREATOR = new TagGroupSavedStateCreator();

    int tagCount;
    String[] tags;
    int selectedIndex;
    String selectedTag;
}
