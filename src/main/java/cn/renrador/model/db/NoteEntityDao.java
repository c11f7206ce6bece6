/*
 * Maps NoteEntity objects to NOTE_ENTITY rows for greenDAO, which calls bindValues to write a note
 * and readEntity to build or refresh one from a cursor. The eight columns keep one order
 * throughout: Property ordinal n is cursor column offset+n and statement parameter n+1. The key
 * NoteID starts null and is filled from the row id after an insert by updateKeyAfterInsert. Title
 * and NoteKey may be NULL; the orientation flag, user, device type and both times are NOT NULL
 * integers.
 */
package cn.renrador.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.renrador.model.entity.note.NoteEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "NOTE_ENTITY": a note.
 */
public class NoteEntityDao extends AbstractDao<NoteEntity, Long> {

    public static final String TABLENAME = "NOTE_ENTITY";

    /** The columns of NoteEntity, for queries and for their column names. */
    public static class Properties {
        public final static Property NoteID = new Property(0, Long.class, "noteID", true, "NOTE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property NoteKey = new Property(2, String.class, "noteKey", false, "NOTE_KEY");
        /**
         * IsHorizontal, DeviceType and the two times are plain int and UserId a plain long, so
         * readEntity reads them with no NULL check.
         */
        public final static Property IsHorizontal = new Property(3, int.class, "isHorizontal", false, "IS_HORIZONTAL");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property DeviceType = new Property(5, int.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * These times are int columns holding seconds, as NoteEntity sets them, unlike
         * BlockEntity's long milliseconds.
         */
        public final static Property CreateTime = new Property(6, int.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(7, int.class, "updateTime", false, "UPDATE_TIME");
    }

    public NoteEntityDao(DaoConfig config) {
        super(config);
    }

    public NoteEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_ENTITY\" (" +
                "\"NOTE_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: NoteID
                "\"TITLE\" TEXT," + // 1: Title
                "\"NOTE_KEY\" TEXT," + // 2: NoteKey
                "\"IS_HORIZONTAL\" INTEGER NOT NULL," + // 3: IsHorizontal
                "\"USER_ID\" INTEGER NOT NULL," + // 4: UserId
                "\"DEVICE_TYPE\" INTEGER NOT NULL," + // 5: DeviceType
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 6: CreateTime
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 7: UpdateTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteEntity entity) {
        // After clearing, the parameters of a null Title or NoteKey stay NULL, and a null NoteID
        // lets SQLite choose the id on insert.
        stmt.clearBindings();
        Long noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindLong(1, noteID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String noteKey = entity.getNoteKey();
        if (noteKey != null) {
            stmt.bindString(3, noteKey);
        }
        // Parameters 4 to 8 are bound unconditionally because their getters return primitives;
        // each int is widened to long for binding.
        stmt.bindLong(4, entity.getIsHorizontal());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getDeviceType());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
    }

    /**
     * Mirror of the method above for SQLiteStatement; a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteEntity entity) {
        stmt.clearBindings();
        Long noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindLong(1, noteID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String noteKey = entity.getNoteKey();
        if (noteKey != null) {
            stmt.bindString(3, noteKey);
        }
        stmt.bindLong(4, entity.getIsHorizontal());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getDeviceType());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NoteEntity readEntity(Cursor cursor, int offset) {
        // Argument order must match the all-field NoteEntity constructor, the same order as the
        // columns.
        return new NoteEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getLong(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, NoteEntity entity, int offset) {
        // Overwrites every field of an existing note from the row, so a cached object can be
        // refreshed rather than replaced.
        entity.setNoteID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHorizontal(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setDeviceType(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getInt(offset + 6));
        entity.setUpdateTime(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteEntity entity, long rowId) {
        // The new row id becomes NoteID, the value getKey and hasKey report from then on.
        entity.setNoteID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteEntity entity) {
        return entity != null ? entity.getNoteID() : null;
    }

    @Override
    public boolean hasKey(NoteEntity entity) {
        // Unlike getKey this does not accept a null entity.
        return entity.getNoteID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
