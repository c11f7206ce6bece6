package cn.renrador.model.entity.note;

import java.util.ArrayList;
import java.util.List;

/**
 * A trail (table TRAILS_ENTITY) on a block: a stroke (type 0), a photo (1), a touch (2), a
 * background (3), a clear command (10, 11, 13) or a photo deletion (21). Its points are stored in
 * Data as 20-byte records (see PointEntity); the point list is kept beside it while the trail is
 * written and read back from Data when needed.
 */
public class TrailsEntity {
    private Long TrailID;
    private long UserId;
    private String Block;
    private int Color;
    private int TrailType;
    private long StartTime;
    private long EndTime;
    private String ExtInfo;
    private byte[] Data;

    /** Not stored: the points while they are written, or as read back from Data. */
    private List<PointEntity> trails;

    public TrailsEntity() {
    }

    public TrailsEntity(Long TrailID, long UserId, String Block, int Color, int TrailType,
                        long StartTime, long EndTime, String ExtInfo, byte[] Data) {
        this.TrailID = TrailID;
        this.UserId = UserId;
        this.Block = Block;
        this.Color = Color;
        this.TrailType = TrailType;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.ExtInfo = ExtInfo;
        this.Data = Data;
    }

    public void addTrail(PointEntity point) {
        // On a trail read from the store, this appends to the points parsed from Data.
        getTrails().add(point);
    }

    public void setTrails(List<PointEntity> points) {
        // Copies the list, so later changes to the caller's list do not reach this trail.
        trails = new ArrayList<>(points);
    }

    /** The points, read from Data the first time when the trail came from the store. */
    public List<PointEntity> getTrails() {
        // Data is parsed only while trails is null. setData resets it, so the next call reads the
        // new bytes.
        if (trails == null) {
            trails = new ArrayList<>();
            if (Data != null) {
                // Only whole records are read: 45 bytes give two points and the last 5 bytes are
                // skipped.
                for (int offset = 0; offset + PointEntity.SIZE <= Data.length; offset += PointEntity.SIZE) {
                    byte[] record = new byte[PointEntity.SIZE];
                    System.arraycopy(Data, offset, record, 0, PointEntity.SIZE);
                    // Photo (1) and background (3) trails get PhotoEntity points; every other type
                    // gets plain points.
                    PointEntity point = TrailType == 1 || TrailType == 3 ? new PhotoEntity() : new PointEntity();
                    point.initPoint(record);
                    trails.add(point);
                }
            }
        }
        return trails;
    }

    /** The points as 20-byte records, built from the current point list when there is one. */
    public byte[] getData() {
        // An absent or empty list leaves Data as it is. Otherwise Data is rebuilt from the list on
        // every call, e.g. 3 points give 60 bytes.
        if (trails != null && !trails.isEmpty()) {
            byte[] data = new byte[trails.size() * PointEntity.SIZE];
            for (int i = 0; i < trails.size(); i++) {
                System.arraycopy(trails.get(i).toBytes(), 0, data, i * PointEntity.SIZE, PointEntity.SIZE);
            }
            Data = data;
        }
        return Data;
    }

    public void setData(byte[] Data) {
        this.Data = Data;
        trails = null;
    }

    public Long getTrailID() {
        return TrailID;
    }

    public void setTrailID(Long TrailID) {
        this.TrailID = TrailID;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getBlock() {
        return Block;
    }

    public void setBlock(String Block) {
        this.Block = Block;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int Color) {
        this.Color = Color;
    }

    public int getTrailType() {
        return TrailType;
    }

    public void setTrailType(int TrailType) {
        this.TrailType = TrailType;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public String getExtInfo() {
        return ExtInfo;
    }

    public void setExtInfo(String ExtInfo) {
        this.ExtInfo = ExtInfo;
    }
}
