/*
 * Maps TrailsEntity objects to TRAILS_ENTITY rows for greenDAO in the same pattern as the other
 * DAOs: bindValues writes nine statement parameters, the readEntity pair reads nine cursor columns
 * from an offset, and updateKeyAfterInsert stores the new row id in TrailID. Five columns are NOT
 * NULL integers (user, color, type, start and end time); Block and ExtInfo are nullable text and
 * Data a nullable blob of raw bytes. A column added or moved must change the Properties ordinals,
 * the CREATE statement, both bindValues and both readEntity together.
 */
package cn.renrador.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.renrador.model.entity.note.TrailsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "TRAILS_ENTITY": a trail of a block.
 */
public class TrailsEntityDao extends AbstractDao<TrailsEntity, Long> {

    public static final String TABLENAME = "TRAILS_ENTITY";

    /** The columns of TrailsEntity, for queries and for their column names. */
    public static class Properties {
        public final static Property TrailID = new Property(0, Long.class, "trailID", true, "TRAIL_ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Block = new Property(2, String.class, "block", false, "BLOCK");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
        public final static Property TrailType = new Property(4, int.class, "trailType", false, "TRAIL_TYPE");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property ExtInfo = new Property(7, String.class, "extInfo", false, "EXT_INFO");
        /**
         * Data is the one byte-array column, stored as a BLOB and read back with getBlob.
         */
        public final static Property Data = new Property(8, byte[].class, "data", false, "DATA");
    }

    public TrailsEntityDao(DaoConfig config) {
        super(config);
    }

    public TrailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Of the integer columns only TRAIL_ID may be left NULL on insert; as INTEGER PRIMARY KEY
        // it then takes a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAILS_ENTITY\" (" +
                "\"TRAIL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: TrailID
                "\"USER_ID\" INTEGER NOT NULL," + // 1: UserId
                "\"BLOCK\" TEXT," + // 2: Block
                "\"COLOR\" INTEGER NOT NULL," + // 3: Color
                "\"TRAIL_TYPE\" INTEGER NOT NULL," + // 4: TrailType
                "\"START_TIME\" INTEGER NOT NULL," + // 5: StartTime
                "\"END_TIME\" INTEGER NOT NULL," + // 6: EndTime
                "\"EXT_INFO\" TEXT," + // 7: ExtInfo
                "\"DATA\" BLOB);"); // 8: Data
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAILS_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrailsEntity entity) {
        // Without clearing, a skipped nullable parameter would keep the value bound for the
        // statement's previous entity.
        stmt.clearBindings();
        Long trailID = entity.getTrailID();
        if (trailID != null) {
            stmt.bindLong(1, trailID);
        }
        // Nullable and primitive columns alternate, so parameter numbers follow column order, not
        // the null checks: parameter 2 is bound even when parameter 1 was skipped.
        stmt.bindLong(2, entity.getUserId());
        String block = entity.getBlock();
        if (block != null) {
            stmt.bindString(3, block);
        }
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getTrailType());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        String extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(8, extInfo);
        }
        byte[] data = entity.getData();
        if (data != null) {
            // Only a null array leaves DATA as NULL.
            stmt.bindBlob(9, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrailsEntity entity) {
        // The same binding for the platform SQLiteStatement; keep it identical to the Database
        // version above.
        stmt.clearBindings();
        Long trailID = entity.getTrailID();
        if (trailID != null) {
            stmt.bindLong(1, trailID);
        }
        stmt.bindLong(2, entity.getUserId());
        String block = entity.getBlock();
        if (block != null) {
            stmt.bindString(3, block);
        }
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getTrailType());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        String extInfo = entity.getExtInfo();
        if (extInfo != null) {
            stmt.bindString(8, extInfo);
        }
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(9, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TrailsEntity readEntity(Cursor cursor, int offset) {
        // Argument order must match the all-field TrailsEntity constructor: key, user, block,
        // color, type, start, end, extra info, data.
        return new TrailsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, TrailsEntity entity, int offset) {
        // Refreshes a loaded trail in place, setting every field, Data included, from the current
        // row.
        entity.setTrailID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setBlock(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
        entity.setTrailType(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setExtInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrailsEntity entity, long rowId) {
        // From here on the entity carries the row id, so hasKey is true and a later update targets
        // this row.
        entity.setTrailID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrailsEntity entity) {
        return entity != null ? entity.getTrailID() : null;
    }

    @Override
    public boolean hasKey(TrailsEntity entity) {
        return entity.getTrailID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
