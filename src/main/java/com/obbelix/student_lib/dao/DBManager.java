package com.obbelix.student_lib.dao;

import com.obbelix.comm_lib.BaseApplication;

import org.greenrobot.greendao.database.Database;

/**
 * Entry of the app's local database: opens "student.db" once, on the application context,
 * and hands out the one DaoSession on it.
 */
public class DBManager {

    private static final String DB_NAME = "student.db";

    /**
     * volatile so the double-checked lock below publishes a fully built instance to other threads.
     */
    private static volatile DBManager instance;

    private final DaoSession daoSession;

    private DBManager() {
        // Uses the application instance, so the helper is not tied to any screen.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME);
        // The database opens on the first getInstance call, on the calling thread.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Runs a raw SQL statement (no result) on the database behind the session. */
    public void execSQL(String sql) {
        daoSession.getDatabase().execSQL(sql);
    }

}
