/*
 * Maps BlockEntity objects to rows of the BLOCK_ENTITY table for greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads or refreshes a block. Writing goes through
 * bindValues, which fills statement parameters 1 to 6 from the getters; reading goes through
 * readEntity, which takes six cursor columns from an offset in the same order as Properties and
 * the CREATE statement. The Long key Id is null until an insert, after which updateKeyAfterInsert
 * writes the new row id into the entity. Property ordinals, table columns, bind indexes and cursor
 * offsets must change together.
 */
package cn.renrador.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.renrador.model.entity.note.BlockEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "BLOCK_ENTITY": a block (page) of a note.
 */
public class BlockEntityDao extends AbstractDao<BlockEntity, Long> {

    public static final String TABLENAME = "BLOCK_ENTITY";

    /** The columns of BlockEntity, for queries and for their column names. */
    public static class Properties {
        /**
         * The ordinal is the column's position after readEntity's offset, the fourth argument
         * marks the primary key, and the last is the column name in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteKey = new Property(1, String.class, "noteKey", false, "NOTE_KEY");
        public final static Property BlockKey = new Property(2, String.class, "blockKey", false, "BLOCK_KEY");
        public final static Property NextBlock = new Property(3, String.class, "nextBlock", false, "NEXT_BLOCK");
        /**
         * PageNumber is a boxed Long so its column can hold NULL; UpdateTime's primitive long
         * matches its NOT NULL column.
         */
        public final static Property PageNumber = new Property(4, Long.class, "pageNumber", false, "PAGE_NUMBER");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public BlockEntityDao(DaoConfig config) {
        super(config);
    }

    public BlockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" declared INTEGER PRIMARY KEY is SQLite's row id, so an insert that leaves it NULL
        // gets a new id, passed back as rowId to updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOCK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: Id
                "\"NOTE_KEY\" TEXT," + // 1: NoteKey
                "\"BLOCK_KEY\" TEXT," + // 2: BlockKey
                "\"NEXT_BLOCK\" TEXT," + // 3: NextBlock
                "\"PAGE_NUMBER\" INTEGER," + // 4: PageNumber
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 5: UpdateTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOCK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlockEntity entity) {
        // Clearing first turns each parameter skipped below into NULL, so a null field is stored
        // as NULL and no value from the statement's previous entity remains.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String noteKey = entity.getNoteKey();
        if (noteKey != null) {
            stmt.bindString(2, noteKey);
        }
        String blockKey = entity.getBlockKey();
        if (blockKey != null) {
            stmt.bindString(3, blockKey);
        }
        String nextBlock = entity.getNextBlock();
        if (nextBlock != null) {
            stmt.bindString(4, nextBlock);
        }
        Long pageNumber = entity.getPageNumber();
        if (pageNumber != null) {
            stmt.bindLong(5, pageNumber);
        }
        // Bound with no null check because the getter returns a primitive long and the column is
        // NOT NULL.
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * The same binding for the platform's SQLiteStatement; greenDAO uses whichever statement type
     * its database wraps, so the two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BlockEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String noteKey = entity.getNoteKey();
        if (noteKey != null) {
            stmt.bindString(2, noteKey);
        }
        String blockKey = entity.getBlockKey();
        if (blockKey != null) {
            stmt.bindString(3, blockKey);
        }
        String nextBlock = entity.getNextBlock();
        if (nextBlock != null) {
            stmt.bindString(4, nextBlock);
        }
        Long pageNumber = entity.getPageNumber();
        if (pageNumber != null) {
            stmt.bindLong(5, pageNumber);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BlockEntity readEntity(Cursor cursor, int offset) {
        // Builds a new block from columns offset to offset+5; an offset above 0 lets the block's
        // columns start later in a wider row.
        return new BlockEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, BlockEntity entity, int offset) {
        // Overwrites an existing entity's fields from the row, the in-place refresh that
        // isEntityUpdateable returning true permits.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBlockKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNextBlock(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageNumber(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BlockEntity entity, long rowId) {
        // rowId is the row id SQLite gave the new row; storing it lets later updates and deletes
        // find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlockEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BlockEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
