/*
 * Plain holder for one album's name, photo count and cover image path. Its toString renders the
 * object as JSON through JsonUtil.
 */
package com.obbelix.photoselector.model;

import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;

public class AlbumInfo {
    private String name;
    private int count;
    private String coverPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public String toString() {
        try {
            return JsonUtil.toJsonString(this);
        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
        // Reached only when JSON conversion threw, after the stack trace is printed; it returns
        // Object's default identity string.
        return super.toString();
    }
}
