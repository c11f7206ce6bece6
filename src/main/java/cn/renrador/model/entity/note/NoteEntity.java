/*
 * Holds one NOTE_ENTITY row as NoteEntityDao reads and writes it: a Long key, title, note key, an
 * int orientation flag, user, device type and two int timestamps. The no-argument constructor sets
 * both times to the current second; the all-field one, used by the DAO when loading, takes stored
 * values as given. newNoteKey supplies a fresh random key string for a new note.
 */
package cn.renrador.model.entity.note;

import java.util.UUID;

/**
 * A note (table NOTE_ENTITY): its key names the blocks (pages) that hold its trails. Times are in
 * seconds and default to the moment the entity is made.
 */
public class NoteEntity {
    private Long NoteID;
    private String Title;
    private String NoteKey;
    /**
     * An int rather than a boolean, matching its INTEGER column.
     */
    private int IsHorizontal;
    private long UserId;
    private int DeviceType;
    private int CreateTime;
    private int UpdateTime;

    public NoteEntity() {
        // Milliseconds divided by 1000 give whole seconds, e.g. 1,700,000,000,123 ms becomes
        // 1,700,000,000; the int cast keeps that count exact while it stays below 2,147,483,647.
        CreateTime = (int) (System.currentTimeMillis() / 1000);
        // Copies CreateTime instead of reading the clock again, so a new note starts with both
        // times equal.
        UpdateTime = CreateTime;
    }

    public NoteEntity(Long NoteID, String Title, String NoteKey, int IsHorizontal, long UserId,
                      int DeviceType, int CreateTime, int UpdateTime) {
        this.NoteID = NoteID;
        this.Title = Title;
        this.NoteKey = NoteKey;
        this.IsHorizontal = IsHorizontal;
        this.UserId = UserId;
        this.DeviceType = DeviceType;
        this.CreateTime = CreateTime;
        this.UpdateTime = UpdateTime;
    }

    /** A new unique note key. */
    public static String newNoteKey() {
        // A random version-4 UUID rendered as 36 characters of text.
        return UUID.randomUUID().toString();
    }

    public Long getNoteID() {
        return NoteID;
    }

    public void setNoteID(Long NoteID) {
        this.NoteID = NoteID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNoteKey() {
        return NoteKey;
    }

    public void setNoteKey(String NoteKey) {
        this.NoteKey = NoteKey;
    }

    public int getIsHorizontal() {
        return IsHorizontal;
    }

    public void setIsHorizontal(int IsHorizontal) {
        this.IsHorizontal = IsHorizontal;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(int CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(int UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
