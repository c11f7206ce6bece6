/*
 * Defines the note store's database: it creates or drops its three tables together and builds
 * DaoSessions from the DaoConfigs it registers. A caller opens the file through an OpenHelper
 * subclass, wraps the database in a DaoMaster and asks it for sessions, each of which clones those
 * configs.
 */
package cn.renrador.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The note store's schema (version 1): notes, their blocks and the blocks' trails.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        NoteEntityDao.createTable(db, ifNotExists);
        BlockEntityDao.createTable(db, ifNotExists);
        TrailsEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        NoteEntityDao.dropTable(db, ifExists);
        BlockEntityDao.dropTable(db, ifExists);
        TrailsEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION goes to the platform open helper, which calls onCreate for a new
            // database and onUpgrade when the stored version is lower.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating the note tables, schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this fails if any of the tables is already there; it runs
            // on a freshly made database or right after dropAllTables.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates the tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading the note schema from " + oldVersion + " to " + newVersion + " by dropping the tables");
            // Every row of the three tables is lost here; IF EXISTS keeps a table absent from the
            // old schema from stopping the upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds one DaoConfig into daoConfigMap, which newSession passes to
        // every DaoSession it makes.
        registerDaoClass(NoteEntityDao.class);
        registerDaoClass(BlockEntityDao.class);
        registerDaoClass(TrailsEntityDao.class);
    }

    public DaoSession newSession() {
        // The Session scope makes repeated loads of one key within a session return the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
