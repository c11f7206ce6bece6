/*
 * Maps UserInfo entities to and from the USER_INFO table for greenDAO. Properties gives each
 * column's index, field name and SQL name, and createTable and dropTable run the DDL. bindValues
 * copies an entity into a prepared statement, and readEntity builds or refills an entity from a
 * cursor row. The same column order runs through Properties, createTable, both bindValues
 * overloads and both readEntity overloads, so a new column must go in at the same position in
 * each. The DAO has no primary key: getKey, readKey and updateKeyAfterInsert return null and
 * hasKey returns false, so rows are found by querying the UID column.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Void> {

    /**
     * UserManager uses this name to build its raw UPDATE statements.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues. The false flag marks that
         * the property is not a primary key, and the last argument is the SQL column name.
         */
        public final static Property Uid = new Property(0, long.class, "uid", false, "UID");
        public final static Property Phone_no = new Property(1, String.class, "phone_no", false, "PHONE_NO");
        public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property School = new Property(6, String.class, "school", false, "SCHOOL");
        public final static Property Grade = new Property(7, int.class, "grade", false, "GRADE");
        /**
         * The field classX is stored in the column CLASS_X.
         */
        public final static Property ClassX = new Property(8, int.class, "classX", false, "CLASS_X");
        public final static Property Xg_name = new Property(9, String.class, "xg_name", false, "XG_NAME");
        public final static Property Xg_phone = new Property(10, String.class, "xg_phone", false, "XG_PHONE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is NOT NULL UNIQUE but is not declared PRIMARY KEY. AGE, GRADE and CLASS_X are NOT
        // NULL because the entity holds them as primitives, and every text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 0: uid
                "\"PHONE_NO\" TEXT," + // 1: phone_no
                "\"NICK_NAME\" TEXT," + // 2: nick_name
                "\"PWD\" TEXT," + // 3: pwd
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"SCHOOL\" TEXT," + // 6: school
                "\"GRADE\" INTEGER NOT NULL ," + // 7: grade
                "\"CLASS_X\" INTEGER NOT NULL ," + // 8: classX
                "\"XG_NAME\" TEXT," + // 9: xg_name
                "\"XG_PHONE\" TEXT);"); // 10: xg_phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused across entities, and a null string skips its bind below. Without
        // clearing, that index would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
        // Bind indices start at 1, so column ordinal n binds at n + 1: uid at 1 and xg_phone at
        // 11.
        stmt.bindLong(1, entity.getUid());
 
        String phone_no = entity.getPhone_no();
        // A null string is left unbound, so the column is stored as NULL.
        if (phone_no != null) {
            stmt.bindString(2, phone_no);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        // Primitive columns are always bound, so they never store NULL.
        stmt.bindLong(6, entity.getAge());
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(7, school);
        }
        stmt.bindLong(8, entity.getGrade());
        stmt.bindLong(9, entity.getClassX());
 
        String xg_name = entity.getXg_name();
        if (xg_name != null) {
            stmt.bindString(10, xg_name);
        }
 
        String xg_phone = entity.getXg_phone();
        if (xg_phone != null) {
            stmt.bindString(11, xg_phone);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's own SQLiteStatement; both
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String phone_no = entity.getPhone_no();
        if (phone_no != null) {
            stmt.bindString(2, phone_no);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindLong(6, entity.getAge());
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(7, school);
        }
        stmt.bindLong(8, entity.getGrade());
        stmt.bindLong(9, entity.getClassX());
 
        String xg_name = entity.getXg_name();
        if (xg_name != null) {
            stmt.bindString(10, xg_name);
        }
 
        String xg_phone = entity.getXg_phone();
        if (xg_phone != null) {
            stmt.bindString(11, xg_phone);
        }
    }

    /**
     * There is no key type (Void), so the row id SQLite assigns on insert is discarded.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(UserInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Text columns go through
        // isNull so SQL NULL becomes Java null, while the long and int columns are read directly.
        UserInfo entity = new UserInfo(
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.getInt(offset + 5), // age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // school
            cursor.getInt(offset + 7), // grade
            cursor.getInt(offset + 8), // classX
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // xg_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // xg_phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form
        // above.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setPhone_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setSchool(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGrade(cursor.getInt(offset + 7));
        entity.setClassX(cursor.getInt(offset + 8));
        entity.setXg_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setXg_phone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

}
