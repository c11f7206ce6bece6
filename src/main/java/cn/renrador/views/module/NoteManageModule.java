/*
 * Stores handwritten notes through greenDAO. A note is found by its noteKey; block rows hold the
 * noteKey of their note and trail rows hold the key of their block, so deleting or moving a note
 * touches all three tables. A new note is inserted only when its key is unused, and 0 is returned
 * as the id on failure. A temporary note under the key android_tmp can become a real note: a new
 * note is created, the blocks are moved to its key, its folder is renamed, and then the temporary
 * row is deleted.
 */
package cn.renrador.views.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.renrador.model.db.BlockEntityDao;
import cn.renrador.model.db.DaoMaster;
import cn.renrador.model.db.DaoSession;
import cn.renrador.model.db.NoteEntityDao;
import cn.renrador.model.db.TrailsEntityDao;
import cn.renrador.model.entity.note.BlockEntity;
import cn.renrador.model.entity.note.NoteEntity;
import cn.renrador.model.symbol.DeviceType;
import cn.renrador.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 笔记管理类
 */

public class NoteManageModule {

    /**
     * Session that gives the note, block and trails DAOs; it is either passed in or opened on the
     * local database.
     */
    private DaoSession mDaoSession;

    /**
     * DAO for note rows, taken from mDaoSession once at construction.
     */
    private NoteEntityDao mNoteEntityDao;

    public NoteManageModule(Context context) {
        initModule(context, null);
    }

    public NoteManageModule(Context context, DaoSession session) {
        initModule(context, session);
    }

    /**
     * Uses the given session when there is one; otherwise it opens the file defaut.db for writing
     * and builds a new session on it.
     */
    private void initModule(Context context, DaoSession daoSession) {
        if (daoSession != null)
            mDaoSession = daoSession;
        else {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "defaut.db");
            SQLiteDatabase db = helper.getWritableDatabase();
            mDaoSession = new DaoMaster(db).newSession();
        }
        mNoteEntityDao = mDaoSession.getNoteEntityDao();
    }

    /**
     * 获取笔记
     *
     * @param noteKey
     * @return
     */
    public NoteEntity getNoteEntity(String noteKey) {
        // limit(1) keeps unique() to at most one row, so a missing key gives null.
        return mNoteEntityDao.queryBuilder()
                .where(NoteEntityDao.Properties.NoteKey.eq(noteKey))
                .limit(1).unique();
    }

    /**
     * 检查笔记key是否未被使用
     */

    public boolean checkCategoryhaving(String CategoryName) {
        // Gives true when no note uses the key, so the key is free, and false otherwise.
        NoteEntity category = mNoteEntityDao
                .queryBuilder()
                .where(NoteEntityDao.Properties.NoteKey
                        .eq(CategoryName))
                .unique();
        boolean resultCode;
        if (category == null) {
            resultCode = true;
        } else {
            resultCode = false;
        }
        return resultCode;
    }

    /**
     * 创建笔迹
     *
     * @param noteEntity
     * @return
     */
    public long createNote(NoteEntity noteEntity) {
        // Returns 0 for a null entity or a key already in use; otherwise it returns the row id
        // from insert.
        if (noteEntity == null)
            return 0;

        NoteEntity entity = getNoteEntity(noteEntity.getNoteKey());
        if (entity != null)
            return 0;

        return mNoteEntityDao.insert(noteEntity);
    }

    /**
     * 创建笔迹
     *
     * @param title
     * @param isHorizontal 是否横屏
     * @param userID
     * @return
     */
    public NoteEntity createNote(String title, boolean isHorizontal, long userID) {
        // Uses the TOUCH device type when none is given.
        return createNote(title, isHorizontal, userID, DeviceType.TOUCH.getValue());
    }

    /**
     * 创建笔迹
     *
     * @param title
     * @param isHorizontal
     * @param userID
     * @param deviceType
     * @return
     */
    public NoteEntity createNote(String title, boolean isHorizontal, long userID, int deviceType) {
        // Always makes a fresh key; on a key clash createNote gives 0, which is stored as noteID,
        // so callers check getNoteID() > 0.
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.setTitle(title);
        noteEntity.setNoteKey(NoteEntity.newNoteKey());
        noteEntity.setIsHorizontal(isHorizontal ? 1 : 0);
        noteEntity.setUserId(userID);
        noteEntity.setDeviceType(deviceType);
        long noteID = createNote(noteEntity);
        noteEntity.setNoteID(noteID);
        return noteEntity;
    }

    /**
     * 创建笔迹
     *
     * @param title
     * @param isHorizontal 是否横屏
     * @param userID
     * @param key 笔迹key
     * @return
     */
    public NoteEntity createNote(String title, boolean isHorizontal, long userID, String key,boolean isNewNote) {
        // Uses the TOUCH device type when none is given.
        return createNote(title, isHorizontal, userID, DeviceType.TOUCH.getValue(),key,isNewNote);
    }

    /**
     * 创建笔迹
     *
     * @param title
     * @param isHorizontal
     * @param userID
     * @param deviceType
     * @return
     */
    public NoteEntity createNote(String title, boolean isHorizontal, long userID, int deviceType,String key,boolean isNewNote) {
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.setTitle(title);
        // The given key is used only when isNewNote is true; otherwise a fresh key is made. A key
        // already in the table leaves noteID at 0.
        if (!isNewNote) {
            noteEntity.setNoteKey(NoteEntity.newNoteKey());
        }else {
            noteEntity.setNoteKey(key);
        }
        
        noteEntity.setIsHorizontal(isHorizontal ? 1 : 0);
        noteEntity.setUserId(userID);
        noteEntity.setDeviceType(deviceType);
        long noteID = createNote(noteEntity);
        noteEntity.setNoteID(noteID);
        return noteEntity;
    }

    /**
     * 删除笔迹
     *
     * @param noteKey
     * @return
     */
    public boolean deleteNote(String noteKey) {
        // An empty key returns true and touches nothing. The method returns true on every path.
        if (TextUtils.isEmpty(noteKey))
            return true;
        // Removes the note row first. The blocks are then read by noteKey so their trails can be
        // deleted by block key before the blocks go.
        mNoteEntityDao.queryBuilder()
                .where(NoteEntityDao.Properties.NoteKey.eq(noteKey))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        BlockEntityDao blockEntityDao = mDaoSession.getBlockEntityDao();
        TrailsEntityDao trailsEntityDao = mDaoSession.getTrailsEntityDao();
        List<BlockEntity> list = blockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(noteKey)).list();
        for (BlockEntity blockEntity : list) {
            trailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockEntity.getBlockKey())).buildDelete().executeDeleteWithoutDetachingEntities();
        }

        blockEntityDao.deleteInTx(list);

        return true;
    }

    /**
     * @param noteKey
     * @return
     */
    public List<BlockEntity> getNoteBlockList(String noteKey) {
        // Returns null for an empty key; otherwise blocks come highest page number first.
        if (TextUtils.isEmpty(noteKey))
            return null;
        return mDaoSession.getBlockEntityDao().queryBuilder()
                .where(BlockEntityDao.Properties.NoteKey.eq(noteKey))
                .orderDesc(BlockEntityDao.Properties.PageNumber)
                .list();
    }

    /**
     * 最近笔迹
     *
     * @return
     */
    public List<NoteEntity> getNoteLately() {
        // Turns milliseconds into whole seconds for the bound, for example 5,000 ms becomes 5.
        return getNotes((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * 获取一段时间的笔迹
     *
     * @param currentTime 结束时间
     * @return
     */
    public List<NoteEntity> getNotes(int currentTime) {
        return getNotes(currentTime, 20);
    }

    /**
     * 获取一段时间的笔记
     *
     * @param currentTime   结束时间
     * @param scope         数量上限
     * @return
     */
    public List<NoteEntity> getNotes(int currentTime, int scope) {
        // The filter is strict, so passing the oldest UpdateTime of one page as currentTime
        // fetches the older notes after it; the list is newest first, at most scope rows.
        return mNoteEntityDao.queryBuilder()
                .where(NoteEntityDao.Properties.UpdateTime.lt(currentTime))
                .orderDesc(NoteEntityDao.Properties.UpdateTime)
                .limit(scope)
                .list();
    }

    /**
     * 获取所有笔记
     *
     * @return
     */
    public List<NoteEntity> getAllNotes() {
        // Gives every note, newest UpdateTime first, with no limit.
        return mNoteEntityDao.queryBuilder()
                .orderDesc(NoteEntityDao.Properties.UpdateTime)
                .list();
    }

    /**
     * 根据页码查询Blcok
     *
     * @param noteKey
     * @param PageNumber
     * @return
     */
    public BlockEntity getBlockByNoteKeyAndPageNumber(String noteKey, int PageNumber) {
        // Gives null when no block has this note key and page number.
        return mDaoSession.getBlockEntityDao().queryBuilder()
                .where(BlockEntityDao.Properties.NoteKey.eq(noteKey), BlockEntityDao.Properties.PageNumber.eq(PageNumber))
                .limit(1)
                .unique();
    }

    /**
     * 把临时保存为新笔记
     *
     * @param title
     * @param userId
     * @return
     */
    public NoteEntity tmpSaveToNote(String title, long userId, String filePath) {
        // If a temporary note exists, its owner and device type carry over; otherwise userId and
        // device type 0 are used.
        NoteEntity tmpNote = getNoteEntity("android_tmp");
        long ownerId = userId;
        int deviceType = 0;
        if (tmpNote != null && tmpNote.getNoteID() > 0) {
            ownerId = tmpNote.getUserId();
            deviceType = tmpNote.getDeviceType();
        }
        NoteEntity newNote = createNote(title, false, ownerId, deviceType);
        if (newNote == null || newNote.getNoteID() <= 0)
            return null;

        // Blocks are moved before deleteNote runs, so it finds no blocks under the temporary key
        // and removes only that note row; the trails follow their moved blocks.
        moveNoteTrails("android_tmp", newNote.getNoteKey());
        if (!TextUtils.isEmpty(filePath)) {
            // The folder is renamed only when a base path is given, from the temporary key's
            // folder to one named after the new key.
            FileUtils.fileRename(filePath + "android_tmp" + File.separator
                    , filePath + newNote.getNoteKey() + File.separator);
        }

        deleteNote("android_tmp");
        return newNote;
    }

    /**
     * 移动笔记
     *
     * @param fromNoteKey
     * @param toNoteKey
     */
    public void moveNoteTrails(String fromNoteKey, String toNoteKey) {
        // Does nothing if either key is empty.
        if (TextUtils.isEmpty(fromNoteKey) || TextUtils.isEmpty(toNoteKey))
            return;
        // Raw SQL with bound keys repoints every block row at once; BlockEntity objects already
        // loaded keep the old key.
        mDaoSession.getBlockEntityDao().getDatabase().execSQL("update BLOCK_ENTITY"
                + " set " + BlockEntityDao.Properties.NoteKey.columnName + "=? where " + BlockEntityDao.Properties.NoteKey.columnName + "=?"
                , new Object[]{toNoteKey, fromNoteKey});

    }
}
