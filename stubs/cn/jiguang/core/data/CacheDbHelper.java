// Stands in for the push SDK's CacheDbHelper (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The connection statistics table in SQLite. Cursors it returns are on their first row, or null when empty. */
public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "stats";
    private static final String[] COLUMNS = {"k", "net", "reg", "ver", "code", "err", "total", "fast", "mid", "slow", "extra"};
    private static CacheDbHelper instance;
    private SQLiteDatabase db;

    private CacheDbHelper(Context context) {
        super(context, "push_stats.db", null, 1);
    }

    public static synchronized CacheDbHelper getInstance(Context context) {
        if (context == null) return null;
        if (instance == null) instance = new CacheDbHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase d) {
        d.execSQL("CREATE TABLE " + TABLE + " (k TEXT PRIMARY KEY, net TEXT, reg TEXT, ver TEXT, code TEXT,"
                + " err INTEGER, total INTEGER, fast INTEGER, mid INTEGER, slow INTEGER, extra INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
    }

    public synchronized boolean open(boolean writable) {
        try {
            db = writable ? getWritableDatabase() : getReadableDatabase();
            return db != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public synchronized void close() {
        db = null;
        super.close();
    }

    public void clear() { db.delete(TABLE, null, null); }

    public boolean contains(String key) {
        Cursor c = query(key);
        if (c == null) return false;
        c.close();
        return true;
    }

    private static Cursor first(Cursor c) {
        if (c == null) return null;
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    public Cursor query(String key) { return first(db.query(TABLE, COLUMNS, "k=?", new String[]{key}, null, null, null)); }

    /** Rows of failed connections. */
    public Cursor queryRecords() { return first(db.query(TABLE, COLUMNS, "code<>'0'", null, null, null, null)); }

    /** Rows of successful connections, with their timing counts. */
    public Cursor queryStatsRecords() { return first(db.query(TABLE, COLUMNS, "code='0'", null, null, null, null)); }

    /** Connections counted: successful ones (true) or failed ones (false). */
    public int countRecords(boolean success) {
        Cursor c = db.rawQuery("SELECT SUM(total) FROM " + TABLE + " WHERE code" + (success ? "=" : "<>") + "'0'", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public CacheRecord readRecord(Cursor c) {
        if (c == null || c.isAfterLast() || c.isBeforeFirst()) return null;
        return new CacheRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
    }

    private static ContentValues values(String key, String net, String regId, String ver, String code,
                                        int err, int total, int fast, int mid, int slow, int extra) {
        ContentValues v = new ContentValues();
        v.put("k", key);
        v.put("net", net);
        v.put("reg", regId);
        v.put("ver", ver);
        v.put("code", code);
        v.put("err", err);
        v.put("total", total);
        v.put("fast", fast);
        v.put("mid", mid);
        v.put("slow", slow);
        v.put("extra", extra);
        return v;
    }

    public long insert(String key, String net, String regId, String ver, String code, int err, int total, int fast, int mid, int slow, int extra) {
        return db.insert(TABLE, null, values(key, net, regId, ver, code, err, total, fast, mid, slow, extra));
    }

    public int update(String key, String net, String regId, String ver, String code, int err, int total, int fast, int mid, int slow, int extra) {
        return db.update(TABLE, values(key, net, regId, ver, code, err, total, fast, mid, slow, extra), "k=?", new String[]{key});
    }
}
