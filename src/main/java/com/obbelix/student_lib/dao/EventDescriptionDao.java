/*
 * Maps EventDescription objects to the three-column EVENT_DESCRIPTION table for greenDAO.
 * Properties gives each column's index, Java type and name. createTable, bindValues and readEntity
 * must keep that same column order, with bind indexes one higher because SQL parameters count from
 * 1. Inserts leave the id unbound when it is null, so the autoincrement key is generated, and
 * updateKeyAfterInsert copies that key back into the entity.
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
 * DAO for table "EVENT_DESCRIPTION".
*/
public class EventDescriptionDao extends AbstractDao<EventDescription, Long> {

    public static final String TABLENAME = "EVENT_DESCRIPTION";

    /**
     * Properties of entity EventDescription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property index equals the cursor offset used in readEntity; Id is flagged as
         * primary key and stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Arg = new Property(1, String.class, "arg", false, "ARG");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
    }


    public EventDescriptionDao(DaoConfig config) {
        super(config);
    }
    
    public EventDescriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the statement into a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_DESCRIPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARG\" TEXT," + // 1: arg
                "\"FILE_NAME\" TEXT);"); // 2: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_DESCRIPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventDescription entity) {
        // The statement is reused, so clearing first makes a null field go in as SQL NULL instead
        // of the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String arg = entity.getArg();
        if (arg != null) {
            stmt.bindString(2, arg);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventDescription entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String arg = entity.getArg();
        if (arg != null) {
            stmt.bindString(2, arg);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. 0 for a plain query;
        // a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public EventDescription readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so NULL columns become null fields rather than
        // whatever getLong or getString would return.
        EventDescription entity = new EventDescription( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // arg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // fileName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventDescription entity, int offset) {
        // Refreshes an existing entity in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventDescription entity, long rowId) {
        // rowId is the key SQLite assigned; for an INTEGER PRIMARY KEY column the row id and _id
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventDescription entity) {
        // getKey accepts a null entity and returns null; hasKey below calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventDescription entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this entity type.
        return true;
    }
    
}
