/*
 * Maps LogDescription beans to the LOG_DESCRIPTION SQLite table for the greenDAO runtime, which
 * calls the overrides here. Columns have one fixed order (id, platform, logType, version,
 * createTime, key, uid, userName, os, model, v1, file), and the Properties ordinals, the CREATE
 * TABLE column list, the 1-based bind indexes and the 0-based cursor offsets must all keep it.
 * Writing runs from entity getters through bindValues, reading runs from a cursor through
 * readEntity, and after an insert the new row id is copied back into the entity.
 */
package com.obbelix.student_lib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOG_DESCRIPTION".
*/
public class LogDescriptionDao extends AbstractDao<LogDescription, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LOG_DESCRIPTION";

    /**
     * Properties of entity LogDescription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark id as the key, stored in a column named _id
         * rather than ID; each later ordinal equals its column's cursor offset from where the
         * entity's columns start.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Platform = new Property(1, String.class, "platform", false, "PLATFORM");
        public final static Property LogType = new Property(2, String.class, "logType", false, "LOG_TYPE");
        public final static Property Version = new Property(3, String.class, "version", false, "VERSION");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(6, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property Os = new Property(8, String.class, "os", false, "OS");
        public final static Property Model = new Property(9, String.class, "model", false, "MODEL");
        public final static Property V1 = new Property(10, String.class, "v1", false, "V1");
        public final static Property File = new Property(11, String.class, "file", false, "FILE");
    }


    public LogDescriptionDao(DaoConfig config) {
        super(config);
    }
    
    public LogDescriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the call into a no-op on an existing table instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a new key
        // from SQLite that is not reused from deleted rows; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_DESCRIPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLATFORM\" TEXT," + // 1: platform
                "\"LOG_TYPE\" TEXT," + // 2: logType
                "\"VERSION\" TEXT," + // 3: version
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"KEY\" TEXT," + // 5: key
                "\"UID\" TEXT," + // 6: uid
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"OS\" TEXT," + // 8: os
                "\"MODEL\" TEXT," + // 9: model
                "\"V1\" TEXT," + // 10: v1
                "\"FILE\" TEXT);"); // 11: file
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DESCRIPTION\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to a prepared insert or update; the parameter index is the column ordinal
     * plus one, so id binds at 1 and file at 12. clearBindings comes first because a prepared
     * statement can run for several entities: a null field is simply skipped, and without the
     * clear it would keep the previous entity's value instead of NULL. A null id therefore stays
     * NULL, which lets SQLite assign the key on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogDescription entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(2, platform);
        }
 
        String logType = entity.getLogType();
        if (logType != null) {
            stmt.bindString(3, logType);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(9, os);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(10, model);
        }
 
        String v1 = entity.getV1();
        if (v1 != null) {
            stmt.bindString(11, v1);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(12, file);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type; both overloads must stay identical, or a
     * row would differ depending on which statement type saved it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogDescription entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(2, platform);
        }
 
        String logType = entity.getLogType();
        if (logType != null) {
            stmt.bindString(3, logType);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(9, os);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(10, model);
        }
 
        String v1 = entity.getV1();
        if (v1 != null) {
            stmt.bindString(11, v1);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(12, file);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, 0 for a plain query on this
     * table; isNull is checked first so a NULL _id comes back as null rather than as whatever
     * getLong yields for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * Builds a new bean from columns offset to offset+11, each checked with isNull so SQL NULL
     * becomes Java null; with offset 3, for example, platform comes from column 4 and file from
     * column 14.
     */
    @Override
    public LogDescription readEntity(Cursor cursor, int offset) {
        LogDescription entity = new LogDescription( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // platform
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // os
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // model
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // v1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // file
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing bean from the same columns, and a NULL column sets its
     * field back to null, so the bean is refreshed in place rather than replaced.
     */
    @Override
    public void readEntity(Cursor cursor, LogDescription entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlatform(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOs(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setV1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * rowId is the id SQLite gave the inserted row; storing it with setId makes hasKey true and
     * getKey non-null for that bean.
     */
    @Override
    protected final Long updateKeyAfterInsert(LogDescription entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key, as does an entity not yet inserted.
     */
    @Override
    public Long getKey(LogDescription entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey; true exactly when id is set, whether by the
     * caller or after an insert.
     */
    @Override
    public boolean hasKey(LogDescription entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows updates and in-place refreshes of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
