/*
 * Keeps one note's pages and pen trails in a greenDAO database: a note row, a chain of block rows
 * linked through each block's next-block key, and trail rows that each belong to a block. setup
 * loads or creates the note from values given earlier by the chained setters. initBlock then
 * rebuilds the in-memory block order, which the navigation, append, insert and delete methods keep
 * in step with the rows. Pen points gather into one current trail through putTrail until endTrails
 * closes it. putTrails writes a trail on the calling thread, or after asyncSave(true) on one
 * worker thread in submission order; command, photo and background methods build trail rows of
 * other types.
 */
package cn.renrador.views.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.db.BlockEntityDao;
import cn.renrador.model.db.DaoMaster;
import cn.renrador.model.db.DaoSession;
import cn.renrador.model.db.NoteEntityDao;
import cn.renrador.model.db.TrailsEntityDao;
import cn.renrador.model.entity.note.BlockEntity;
import cn.renrador.model.entity.note.NoteEntity;
import cn.renrador.model.entity.note.PhotoEntity;
import cn.renrador.model.entity.note.PointEntity;
import cn.renrador.model.entity.note.TrailsEntity;
import cn.renrador.model.symbol.DeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 轨迹操作模块
 *
 */
public class TrailsManageModule {
    public static final String TAG = TrailsManageModule.class.getSimpleName();

    //region # 参数
    private NoteEntity mNoteEntity;
    private TrailsEntity mTrailsEntity;

    /**
     * mTitle, mCreateTime, mDeviceType and mIsHorizontal only shape the note that setup creates
     * when no row has the key, so they must be set before setup; mDeviceType and mIsHorizontal are
     * also compared by the two check methods.
     */
    private String mTitle;
    /**
     * Stamped on every trail built here, and appended after an underscore to the extInfo of trails
     * made from device points.
     */
    private long mUserId;
    private int mCreateTime;
    /**
     * Page number given to the single block that initBlock() creates when the note has no blocks
     * yet.
     */
    private int pagerNumber;
    private boolean mIsHorizontal;
    /**
     * TOUCH is the default; dispose restores it, and checkNoteDeviceType treats TOUCH notes as
     * adoptable by another device type.
     */
    private DeviceType mDeviceType = DeviceType.TOUCH;

    private HashMap<Long, String> pageKeyMap;

    //endregion

    //region # 构造

    public TrailsManageModule(Context context, DaoSession daoSession) {
        initModule(context, daoSession);
    }

    public TrailsManageModule(Context context) {
        initModule(context, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param daoSession
     */
    private void initModule(Context context, DaoSession daoSession) {
        // A shared session lets this module see the same cached entities as other users of that
        // session.
        if (daoSession != null) {
            mDaoSession = daoSession;
        } else {
            // Without a session the module opens its own database file through greenDAO's
            // development helper and keeps that session for its whole lifetime.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "defaut.db");
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            mDaoSession = daoMaster.newSession();
        }
        // The three DAOs are fetched once here; every later query and write goes through them.
        mNoteEntityDao = mDaoSession.getNoteEntityDao();
        mBlockEntityDao = mDaoSession.getBlockEntityDao();
        mTrailsEntityDao = mDaoSession.getTrailsEntityDao();
    }

    //endregion

    //region 属性

    private DaoSession mDaoSession;

    private NoteEntityDao mNoteEntityDao;
    private BlockEntityDao mBlockEntityDao;
    private TrailsEntityDao mTrailsEntityDao;

    //endregion

    public ArrayList<Long> mPageIndex;

    //block 互链
    private List<String> mBlockIndex;

    //缓存线程池
    private ExecutorService mCacheThreadExecutor;

    /**
     * Called by endTrails with each finished trail, after its end time is stamped and before the
     * module forgets it.
     */
    public interface OnReportTrailsListener {
        TrailsEntity sendTrails(TrailsEntity entity);
    }

    private OnReportTrailsListener mOnReportTrailsListener;

    public void setOnReportTrailsListener(OnReportTrailsListener onReportTrailsListener) {
        mOnReportTrailsListener = onReportTrailsListener;
    }

    /**
     * Drops the note, the unfinished trail and the block order, and restores the setter defaults,
     * so the module can be set up again for another note. An unfinished trail is discarded without
     * being saved.
     */
    public TrailsManageModule dispose() {
        if (mNoteEntity != null)
            mNoteEntity = null;
        if (mTrailsEntity != null)
            mTrailsEntity = null;
        if (mBlockIndex != null) {
            mBlockIndex.clear();
            mBlockIndex = null;
        }
        mUserId = 0;
        mTitle = null;
        mCreateTime = 0;
        mIsHorizontal = false;
        mDeviceType = DeviceType.TOUCH;
        // asyncSave(false) uses shutdownNow, so saves still queued are not run and a running one
        // receives an interrupt.
        asyncSave(false);
        return this;
    }

    //设置noteKey
    public TrailsManageModule setup(String noteKey) {

        // limit(1) makes unique() return the first row with this key rather than throw when
        // several rows share it.
        mNoteEntity = mNoteEntityDao.queryBuilder().where(NoteEntityDao.Properties.NoteKey.eq(noteKey)).limit(1).unique();
        // When no row matches, a new note is built from the title, device type and orientation set
        // earlier and inserted at once.
        if (mNoteEntity == null) {
            mNoteEntity = new NoteEntity();
            mNoteEntity.setTitle(mTitle);
            mNoteEntity.setNoteKey(noteKey);
            mNoteEntity.setDeviceType(mDeviceType.getValue());
            mNoteEntity.setIsHorizontal(mIsHorizontal ? 1 : 0);
            // A creation time of zero or less leaves both time fields unset here.
            if (mCreateTime > 0) {
                mNoteEntity.setCreateTime(mCreateTime);
                mNoteEntity.setUpdateTime(mCreateTime);
            }
            // insert returns the new row id, which is copied into the note so later
            // updateNoteEntity calls address this row.
            long id = mNoteEntityDao.insert(mNoteEntity);
            mNoteEntity.setNoteID(id);

        }

        return this;
    }

    public TrailsManageModule setUserId(long userId) {
        mUserId = userId;
        return this;
    }

    public TrailsManageModule setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TrailsManageModule setCreateTime(int createTime) {
        mCreateTime = createTime;
        return this;
    }

    public TrailsManageModule setDeviceType(DeviceType deviceType) {
        mDeviceType = deviceType;
        return this;
    }

    public TrailsManageModule setIsHorizontal(boolean isHorizontal) {
        mIsHorizontal = isHorizontal;
        return this;
    }

    public TrailsManageModule setPageNumber(int pageNumber) {
        pagerNumber = pageNumber;
        return this;
    }

    /**
     * Both update methods persist at once, and do nothing until setup has loaded a note.
     */
    public void updateNoteTitle(String title) {
        if (mNoteEntity != null) {
            mNoteEntity.setTitle(title);
            updateNoteEntity();
        }
    }

    public void updateNoteIsHorizontal(boolean isHorizontal) {
        if (mNoteEntity != null) {
            mNoteEntity.setIsHorizontal(isHorizontal ? 1 : 0);
            updateNoteEntity();
        }
    }

    /**
     * 检查笔记的设备类型是否与当前设备一致
     * 触屏类型的笔记会改为当前设备类型
     */
    public boolean checkNoteDeviceType() {
        if (mNoteEntity == null)
            return false;
        // Only a TOUCH note is converted. Example: a TOUCH note opened while mDeviceType is T9A is
        // rewritten as T9A with the current orientation and the method returns true; a T9A note
        // opened while mDeviceType is TOUCH is left alone and returns false.
        if (mNoteEntity.getDeviceType() == DeviceType.TOUCH.getValue() && mDeviceType != DeviceType.TOUCH) {
            mNoteEntity.setDeviceType(mDeviceType.getValue());
            mNoteEntity.setIsHorizontal(mIsHorizontal ? 1 : 0);
            updateNoteEntity();
        }
        // The stored integer is mapped back through DeviceType.toDeviceType, so the comparison is
        // between enum values.
        return DeviceType.toDeviceType(mNoteEntity.getDeviceType()) == mDeviceType;
    }

    /**
     * 检查笔记的横竖方向是否与当前设置一致
     */
    public boolean checkNoteDirection() {
        // A stored flag above zero means horizontal and zero means vertical; a negative flag
        // matches neither, so the result is false for both settings.
        return mNoteEntity != null && (mNoteEntity.getIsHorizontal() > 0 && mIsHorizontal
                || mNoteEntity.getIsHorizontal() == 0 && !mIsHorizontal);
    }

    public String getNoteKey() {
        if (mNoteEntity == null)
            return null;
        return mNoteEntity.getNoteKey();
    }

    public NoteEntity getNoteEntity() {
        return mNoteEntity;
    }

    //region # 初始化设置

    public void asyncSave(boolean isAsync) {
        // true starts one single-thread executor if none is running, so queued saves run one at a
        // time in submission order; false stops it, and putTrails then saves on the caller's
        // thread.
        if (isAsync) {
            if (mCacheThreadExecutor == null || mCacheThreadExecutor.isShutdown())
            mCacheThreadExecutor = Executors.newSingleThreadExecutor();
        } else if (mCacheThreadExecutor != null) {
            mCacheThreadExecutor.shutdownNow();
            mCacheThreadExecutor = null;
        }
    }

    /**
     * Carries either one trail or a batch into the save executor; the constructor used decides
     * which field is set.
     */
    private class SaveTrailsRunnable implements Runnable {

        TrailsEntity trailsEntity;

        List<TrailsEntity> trailsList;

        SaveTrailsRunnable(TrailsEntity entity) {
            trailsEntity = entity;
        }

        SaveTrailsRunnable(List<TrailsEntity> trailsEntities) {
            trailsList = trailsEntities;
        }

        @Override
        public void run() {
            // A batch is saved whenever one was given; otherwise the single trail is saved, which
            // also touches the note and block update times.
            if (trailsList == null) {
                putTrailsHandler(trailsEntity);
            } else
                putTrailsHandler(trailsList);
        }
    }

    //endregion

    //region Note


    /**
     * 更新笔记
     */
    public void updateNoteEntity() {
        // Writes every field of the in-memory note back to its row.
        if (mNoteEntity != null)
            mNoteEntityDao.update(mNoteEntity);
    }

    //endregion

    //region Block

    /**
     * 初始化block列表
     */
    public TrailsManageModule initBlock() {

        // With no note set up nothing is read or written and the previous block order is kept.
        if (mNoteEntity != null) {
            List<BlockEntity> blockEntities = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(mNoteEntity.getNoteKey()))
                    .orderAsc(BlockEntityDao.Properties.PageNumber).list();
            // For T9A and T9W the stored links are replaced by page order. Example: blocks on
            // pages 3, 1 and 2 become 1→2→3, and page 3 gets no next block; blocks without a page
            // number are skipped and keep their old links.
            if (mDeviceType == DeviceType.T9A || mDeviceType == DeviceType.T9W) {
                List<Integer> pageArr = new ArrayList<>();
                HashMap<Integer, BlockEntity> pagerMap = new HashMap<>();
                for (BlockEntity block : blockEntities) {
                    if (block.getPageNumber() == null)
                        continue;
                    pageArr.add(block.getPageNumber().intValue());
                    pagerMap.put(block.getPageNumber().intValue(), block);
                }
                Collections.sort(pageArr, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1.compareTo(o2);
                    }
                });
                for (int i = 0; i < pageArr.size(); i++) {
                    BlockEntity temp = pagerMap.get(pageArr.get(i));
                    // Each block but the last points to the block on the next higher page; the
                    // last gets a null link, which marks the tail below.
                    if (i + 1 != pageArr.size()) {
                        temp.setNextBlock(pagerMap.get(pageArr.get(i + 1)).getBlockKey());
                    } else {
                        temp.setNextBlock(null);
                    }
                    mBlockEntityDao.update(temp);
                }
            }
            // The re-read picks up the rewritten links and keeps only blocks whose page number is
            // zero or more.
            if (mDeviceType == DeviceType.T9A || mDeviceType == DeviceType.T9W) {
                blockEntities = mBlockEntityDao.queryBuilder().
                        where(BlockEntityDao.Properties.NoteKey.eq(mNoteEntity.getNoteKey()), BlockEntityDao.Properties.PageNumber.ge(0))
                        .orderAsc(BlockEntityDao.Properties.PageNumber).list();

            }

            // The order is rebuilt from scratch on every call, so blocks added since the last call
            // are included.
            mBlockIndex = new ArrayList<>();
            mPageIndex = new ArrayList<>();

            // A note without blocks gets one fresh block on pagerNumber, with no next link, so
            // callers always have a block to draw on.
            if (blockEntities.size() <= 0) {
                BlockEntity blockEntity = new BlockEntity();
                blockEntity.setNoteKey(mNoteEntity.getNoteKey());
                blockEntity.setBlockKey(UUID.randomUUID().toString());
                blockEntity.setPageNumber((long) pagerNumber);
                mBlockEntityDao.insert(blockEntity);
                mBlockIndex.add(blockEntity.getBlockKey());
            } else {
                String startBlock = null;
                // chainSize is how many keys the backward walk below must collect.
                int chainSize = blockEntities.size();

                HashMap<String, String> blockTable = new HashMap<>(blockEntities.size());

                if (mDeviceType == DeviceType.T9A || mDeviceType == DeviceType.T9W) {
                    for (BlockEntity blockEntity : blockEntities) {
                        // On these devices a page-0 block is left out of the chain and out of
                        // chainSize, so the walk stops at the first positive page. Example: pages
                        // 0, 1 and 2 give chainSize 2 and the order page1, page2.
                        if (!(blockEntity.getPageNumber() <= 0)) {
                            if (!TextUtils.isEmpty(blockEntity.getNextBlock()))
                                blockTable.put(blockEntity.getNextBlock(), blockEntity.getBlockKey());
                            else
                                startBlock = blockEntity.getBlockKey();
                        } else
                            chainSize--;
                    }
                } else {
                    // Other devices trust the stored links: every block with a next key is
                    // recorded under that key, and a block without one is taken as the tail.
                    // Despite its name, startBlock holds the tail.
                    for (BlockEntity blockEntity : blockEntities) {
                        if (!TextUtils.isEmpty(blockEntity.getNextBlock()))
                            blockTable.put(blockEntity.getNextBlock(), blockEntity.getBlockKey());
                        else
                            startBlock = blockEntity.getBlockKey();
                    }
                }


                // When no block has an empty link, the tail is the block that points at a key that
                // never itself appears as a predecessor.
                if (TextUtils.isEmpty(startBlock)) {
                    for (String beginBlock : blockTable.keySet()) {
                        if (!blockTable.containsValue(beginBlock)) {
                            startBlock = blockTable.get(beginBlock);
                            break;
                        }
                    }
                }
                // If no tail can be found either way, the order stays empty.
                if (startBlock != null) {
                    mBlockIndex.add(startBlock);
                    // Rebuilds the ordered list backwards from the tail: blockTable maps a block's
                    // successor to the block itself, so each step prepends the predecessor of the
                    // current head. With A→B→C, the table holds {B:A, C:B} and the tail is C; the
                    // list grows C, then B,C, then A,B,C. The loop stops only when the list
                    // reaches the number of chained blocks, so every chained block must sit in one
                    // unbroken chain; if a predecessor is missing, a null key is prepended and
                    // later lookups return null.
                    while (mBlockIndex.size() < chainSize)
                        mBlockIndex.add(0, blockTable.get(mBlockIndex.get(0)));
                }
            }
        }
        return this;
    }

    /**
     * 初始化block列表
     * 按blockKey序列
     *
     * @param blockArray
     */
    public TrailsManageModule initBlock(String[] blockArray) {
        // A null or empty array, or no note, falls back to rebuilding the order from the stored
        // links.
        if (blockArray == null || mNoteEntity == null || blockArray.length <= 0) {
            initBlock();
        } else {
            mBlockIndex = new ArrayList<String>();
            // All block rows of the note are deleted before the new chain is written; their trails
            // are not touched.
            mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(mNoteEntity.getNoteKey()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            for (int i = 0; i < blockArray.length; i++) {
                BlockEntity blockEntity = new BlockEntity();
                blockEntity.setNoteKey(mNoteEntity.getNoteKey());
                blockEntity.setBlockKey(blockArray[i]);
                // Blocks are linked in array order and the last one keeps no next key. Example:
                // {a, b, c} stores a→b, b→c and c with no link.
                if (i < blockArray.length - 1) {
                    blockEntity.setNextBlock(blockArray[i + 1]);
                }
                mBlockIndex.add(blockEntity.getBlockKey());
                mBlockEntityDao.insert(blockEntity);
            }
        }

        return this;

    }

    /**
     * Writes a block entity the caller has changed, such as a new page number.
     */
    public void updateBlockPage(BlockEntity blockEntity) {
        mBlockEntityDao.update(blockEntity);
    }

    /**
     * 更新block修改时间
     *
     * @param blockKey
     */
    public void updateBlockLastTime(String blockKey) {
        // Uses the current time in milliseconds.
        updateBlockLastTime(blockKey, System.currentTimeMillis());
    }

    /**
     * 更新block修改时间
     *
     * @param blockKey
     */
    public void updateBlockLastTime(String blockKey, long updateTime) {
        // Raw SQL updates the row without loading it, so a BlockEntity already cached by the
        // session keeps its old update time.
        mBlockEntityDao.getDatabase().execSQL("update BLOCK_ENTITY" +
                        " set " + BlockEntityDao.Properties.UpdateTime.columnName + " = ? where " +
                        BlockEntityDao.Properties.BlockKey.columnName + " = ?"
                , new Object[]{updateTime, blockKey});
    }


    /**
     * 获取当前block总数
     *
     * @return
     */
    public int getBlockCount() {
        // Counts come from the in-memory order, not the database, and are 0 before initBlock.
        return mBlockIndex == null ? 0 : mBlockIndex.size();
    }

    public String getStartBlock() {
        if (mBlockIndex != null && mBlockIndex.size() > 0)
            return mBlockIndex.get(0);
        return null;
    }

    public String getEndBlock() {
        int i = 0;
        // i is assigned inside the condition so the last index can be computed without a second
        // size call.
        if (mBlockIndex != null && (i = mBlockIndex.size()) > 0)
            return mBlockIndex.get(i - 1);
        return null;
    }

    public String getBlockForIndex(int index) {
        // An index outside the order, or no order yet, gives null rather than an exception.
        if (mBlockIndex != null && index >= 0 && index < mBlockIndex.size()) {
            return mBlockIndex.get(index);
        }
        return null;
    }

    public int getBlockIndex(String blockKey) {
        int index = -1;
        // A null or empty key, or no order yet, gives -1.
        if (mBlockIndex != null && !(TextUtils.isEmpty(blockKey))) {
            index = mBlockIndex.indexOf(blockKey);
        }
        return index;
    }

    public List<String> getBlockList() {
        // Returns the module's own list, so callers see later inserts and removals.
        return mBlockIndex;
    }

    public String getNextBlock(String blockKey) {
        int index = getBlockIndex(blockKey);
        if (index >= mBlockIndex.size() - 1)
            return null;
        return mBlockIndex.get(index + 1);
    }

    public String getFrontBlock(String blockKey) {
        int index = getBlockIndex(blockKey);
        // The first block, or a key that is not in the order, has no front block.
        if (index <= 0)
            return null;
        return getBlockForIndex(index - 1);
    }

    public String getLastBlock() {
        String blockKey = null;
        if (mNoteEntity != null) {
            // With exactly one known block that block is returned; otherwise the most recently
            // updated block of the note is read from the database.
            if (mBlockIndex == null || mBlockIndex.size() != 1) {
                final BlockEntity lastBlock = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(mNoteEntity.getNoteKey()))
                        .orderDesc(BlockEntityDao.Properties.UpdateTime).limit(1).unique();
                final BlockEntity blockEntity = lastBlock != null ? lastBlock : new BlockEntity();
                // When the note has no blocks at all, a new unpaged block is created, stored and
                // appended to the order.
                if (lastBlock == null) {
                    blockEntity.setNoteKey(mNoteEntity.getNoteKey());
                    blockEntity.setBlockKey(UUID.randomUUID().toString());
                    mBlockEntityDao.insert(blockEntity);
                    mBlockIndex.add(blockEntity.getBlockKey());
                }
                blockKey = blockEntity.getBlockKey();
            } else {
                blockKey = mBlockIndex.get(0);
            }
        }
        return blockKey;
    }

    /**
     * 在blockKey之后追加新block
     */
    public String appendBlock(String blockKey, Long pageNumber) {
        return appendBlock(blockKey, UUID.randomUUID().toString(), pageNumber);
    }

    /**
     * 在blockKey之后追加新block
     */
    public String appendBlock(String blockKey, String newBlockKey, Long pageNumber) {
        // The block to append after is looked up in the database, so the in-memory order is not
        // consulted for existence.
        final BlockEntity oldBlock = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.BlockKey.eq(blockKey)).limit(1).unique();
        if (oldBlock == null)
            return null;
        final BlockEntity newBlock = new BlockEntity();
        newBlock.setNoteKey(mNoteEntity.getNoteKey());
        newBlock.setBlockKey(newBlockKey);
        // Only a positive page number is stored; zero or null leaves the new block without a page.
        if (pageNumber != null && (pageNumber > 0))
            newBlock.setPageNumber(pageNumber);
        // The new block takes over the old block's successor, and the old block then points at the
        // new one, so A→B becomes A→new→B.
        if (!TextUtils.isEmpty(oldBlock.getNextBlock()))
            newBlock.setNextBlock(oldBlock.getNextBlock());
        oldBlock.setNextBlock(newBlock.getBlockKey());

        // The new row is inserted before the old row is updated, so the old row never points at a
        // key with no row.
        mBlockEntityDao.insert(newBlock);
        mBlockEntityDao.update(oldBlock);

        // The new key goes right after the old key in the order.
        int index = getBlockIndex(blockKey) + 1;
        mBlockIndex.add(index, newBlock.getBlockKey());

        return newBlock.getBlockKey();
    }

    public String insertBlock(String blockKey, int pageNumber) {
        return insertBlock(blockKey, UUID.randomUUID().toString(), pageNumber);
    }

    public String insertBlock(String blockKey) {
        return insertBlock(blockKey, UUID.randomUUID().toString(), 0);
    }


    /**
     * @param blockKey 插入到blockKey为前的位置
     */
    public String insertBlock(String blockKey, String newBlockKey, int pageNumber) {
        // Places a new block in front of blockKey, the mirror of appendBlock.
        final BlockEntity oldBlock = mBlockEntityDao.queryBuilder()
                .where(BlockEntityDao.Properties.BlockKey.eq(blockKey)).limit(1).unique();
        if (oldBlock == null)
            return null;
        final BlockEntity newBlock = new BlockEntity();
        newBlock.setNoteKey(mNoteEntity.getNoteKey());
        newBlock.setBlockKey(newBlockKey);
        // The page number is always stored, so the single-argument overload stores page 0.
        newBlock.setPageNumber(Long.valueOf(pageNumber));
        newBlock.setNextBlock(oldBlock.getBlockKey());

        // The block whose link points at blockKey is repointed to the new block; if none does,
        // blockKey was the head and the new block becomes the new head.
        final BlockEntity frontBlock = mBlockEntityDao.queryBuilder()
                .where(BlockEntityDao.Properties.NextBlock.eq(oldBlock.getBlockKey())).limit(1).unique();
        if (frontBlock != null) {
            frontBlock.setNextBlock(newBlock.getBlockKey());
            mBlockEntityDao.update(frontBlock);
        }
        mBlockEntityDao.insert(newBlock);
        // Adding at blockKey's index shifts blockKey one place right, so the new key sits just
        // before it; if blockKey is not in the order, the order is left unchanged.
        int index = getBlockIndex(blockKey);
        if (index >= 0)
            mBlockIndex.add(index, newBlock.getBlockKey());

        return newBlock.getBlockKey();
    }

    /**
     * 切分操作
     *
     * @param blockKey
     * @param deleteTime 晚于此时间的轨迹移到新block
     * @return 原block的轨迹
     */
    public List<TrailsEntity> divideBlock(String blockKey, long deleteTime) {

        // The new block follows blockKey in the chain and, given page 0, gets no page number.
        String blockKey2 = appendBlock(blockKey, Long.valueOf(0));
        if (!TextUtils.isEmpty(blockKey2)) {
            // Trails that end after deleteTime move to the new block. Example: trails ending at
            // 100, 200 and 300 with deleteTime 200 leave 100 and 200 in blockKey and move 300.
            mTrailsEntityDao.getDatabase().execSQL("update TRAILS_ENTITY" +
                            " set " + TrailsEntityDao.Properties.Block.columnName + " = ? where " +
                            TrailsEntityDao.Properties.Block.columnName + " = ? and " +
                            TrailsEntityDao.Properties.EndTime.columnName + " > ?"
                    , new Object[]{blockKey2, blockKey, deleteTime});
            //更新block修改时间
            updateBlockLastTime(blockKey);
        }
        // If no trail stayed behind, the original block is deleted and relinked, and an empty list
        // is returned.
        return checkBlockIsEmpty(blockKey, true);
    }

    public List<TrailsEntity> mergeBlock(String blockKey, String sourceBlock, long deleteTime) {
        // Moves sourceBlock's trails that end at or before deleteTime into blockKey, the reverse
        // of divideBlock's split.
        mTrailsEntityDao.getDatabase().execSQL("update TRAILS_ENTITY" +
                        " set " + TrailsEntityDao.Properties.Block.columnName + " = ? where " +
                        TrailsEntityDao.Properties.Block.columnName + " = ? and " +
                        TrailsEntityDao.Properties.EndTime.columnName + " <= ?"
                , new Object[]{blockKey, sourceBlock, deleteTime});
        //更新block修改时间
        updateBlockLastTime(blockKey);

        // sourceBlock is deleted when nothing is left in it; the returned list holds whatever
        // trails remain there.
        return checkBlockIsEmpty(sourceBlock, true);
    }

    /**
     * 按照规则删除空block
     *
     * @param blockKey
     * @param delBlock 是否删除block
     * @return block的轨迹列表
     */
    public List<TrailsEntity> checkBlockIsEmpty(String blockKey, boolean delBlock) {
        // The trails checked are the ones getTrails would show, so a block holding only other
        // trail types counts as empty and is deleted with them.
        List<TrailsEntity> trailsEntities = getTrails(blockKey);
        if (trailsEntities.size() <= 0 && delBlock)
            delBlock(blockKey);
        return trailsEntities;
    }

    /**
     * 删除block及其轨迹，并修复前一个block的链接
     *
     * @param blockKey
     */
    public void delBlock(String blockKey) {
        final BlockEntity blockEntity = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.BlockKey.eq(blockKey)).limit(1).unique();
        if (blockEntity != null) {
            // Any block that pointed at the deleted block is repointed to its successor, so A→B→C
            // becomes A→C; deleting the tail leaves the predecessor with a null link.
            mBlockEntityDao.getDatabase().execSQL("update BLOCK_ENTITY" +
                            " set " + BlockEntityDao.Properties.NextBlock.columnName + "=? where " + BlockEntityDao.Properties.NextBlock.columnName + "=?"
                    , new Object[]{blockEntity.getNextBlock(), blockKey});
            delBlockTrails(blockKey);
            mBlockEntityDao.delete(blockEntity);
            // Clearing the session drops cached entities, which would otherwise still hold the
            // links rewritten by raw SQL.
            mDaoSession.clear();
            // Keeps the in-memory order in step; a key not in the order is simply ignored.
            mBlockIndex.remove(blockKey);

        }
    }

    public void delBlockTrails(String blockKey) {
        // An empty or null key deletes nothing, so no trails of unassigned blocks are removed by
        // accident.
        if (!TextUtils.isEmpty(blockKey))
            mTrailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockKey))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delBlockTrails(String blockKey, int trailType) {
        // Same as above but limited to one trail type, such as 0 for pen trails or 1 for photo
        // regions.
        if (!TextUtils.isEmpty(blockKey))
            mTrailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockKey), TrailsEntityDao.Properties.TrailType.eq(trailType))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public long delOneBlcokTrail(String blockKey) {
        // Uses the same selection as getTrails, pen trails plus the newest photo record per
        // extInfo, and deletes the one that ends last. Returns its trail id, or -1 when the block
        // shows nothing.
        final List<TrailsEntity> trailsEntities = mTrailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockKey))
                .whereOr(new WhereCondition.StringCondition(TrailsEntityDao.Properties.TrailID.columnName + " in (select MAX(" + TrailsEntityDao.Properties.TrailID.columnName + ")" +
                        " from TRAILS_ENTITY" +
                        " where " + TrailsEntityDao.Properties.TrailType.columnName + "=1 and " +
                                TrailsEntityDao.Properties.Block.columnName + "=?" +
                                " group by " + TrailsEntityDao.Properties.ExtInfo.columnName + ")", blockKey),
                        TrailsEntityDao.Properties.TrailType.eq(0))
                .orderAsc(TrailsEntityDao.Properties.EndTime).list();
        if (trailsEntities.size() > 0) {
            TrailsEntity trailsEntity = trailsEntities.get(trailsEntities.size() - 1);
            mTrailsEntityDao.delete(trailsEntity);
            return trailsEntity.getTrailID();
        }
        return -1;
    }

    public TrailsEntity getLastTrails(String blockKey) {
        // The highest trail id is the most recently inserted row, whatever its end time or type.
        return mTrailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockKey))
                .orderDesc(TrailsEntityDao.Properties.TrailID).limit(1).unique();
    }

    public TrailsEntity getLastTrails() {
        // Same as above across all blocks and notes in the database.
        return mTrailsEntityDao.queryBuilder().orderDesc(TrailsEntityDao.Properties.TrailID).limit(1).unique();
    }

    // endregion


    /**
     * 点
     *
     * @param devicePoint
     * @param blockKey
     * @param color
     */
    public void putTrail(DevicePoint devicePoint, String blockKey, int color, float pressure, float angle, int touchSize) {
        PointEntity pointEntity = new PointEntity();
        // Pressure, angle and touch size are kept in the point's width, speed and time fields.
        pointEntity.setX(devicePoint.getOriginalX());
        pointEntity.setY(devicePoint.getOriginalY());
        pointEntity.setWidth(pressure);
        pointEntity.setSpeed(angle);
        pointEntity.setTime(touchSize);
        // extInfo is the device identifier and the user id joined by an underscore.
        putTrail(pointEntity, blockKey, color, devicePoint.getDeviceType().getDeviceIdent() + "_" + mUserId);
    }

    /**
     * 点
     *
     * @param pointEntity
     */
    public void putTrail(PointEntity pointEntity, String blockKey, int color, String extInfo) {
        if (mNoteEntity != null) {
            // The first point after endTrails starts a new pen trail; its block, color and extInfo
            // come from this call and are kept for every later point until endTrails.
            if (mTrailsEntity == null) {
                mTrailsEntity = new TrailsEntity();
                mTrailsEntity.setUserId(mUserId);
                mTrailsEntity.setBlock(blockKey);
                mTrailsEntity.setColor(color);
                mTrailsEntity.setTrailType(0);
                mTrailsEntity.setStartTime(System.currentTimeMillis());

                mTrailsEntity.setExtInfo(extInfo);
            }
            // Points are added only while a note is set up; otherwise they are dropped.
            mTrailsEntity.addTrail(pointEntity);
        }
    }

    /**
     * 保存轨迹，开启异步时在缓存线程中保存
     *
     * @param trailsEntity
     */
    public void putTrails(TrailsEntity trailsEntity) {
        if (trailsEntity != null) {
            // Without an executor the trail is written on the calling thread before returning.
            if (mCacheThreadExecutor == null)
                putTrailsHandler(trailsEntity);
            else
                mCacheThreadExecutor.execute(new SaveTrailsRunnable(trailsEntity));
        }
    }

    public void putTrails(List<TrailsEntity> trailsEntities) {
        if (trailsEntities != null) {
            if (mCacheThreadExecutor == null)
                putTrailsHandler(trailsEntities);
            else
                mCacheThreadExecutor.execute(new SaveTrailsRunnable(trailsEntities));
        }
    }

    public synchronized void putTrailsHandler(List<TrailsEntity> trailsEntity) {
        // A batch goes in one transaction and, unlike a single trail, does not touch the note or
        // block update times.
        if (trailsEntity != null && trailsEntity.size() > 0)
            mTrailsEntityDao.insertInTx(trailsEntity);
    }

    /**
     * Synchronized so saves from the cache thread and from the caller do not interleave. The
     * note's update time is written only while a note is set up.
     */
    private synchronized void putTrailsHandler(TrailsEntity trailsEntity) {
        if (trailsEntity != null) {

            // The trail row is written first, so the times below are updated only after it is
            // stored.
            mTrailsEntityDao.insert(trailsEntity);

            //更新笔记更新时间
            long updateTime = System.currentTimeMillis();
            // The note is read into a local once, so a dispose on another thread cannot null it
            // between the check and the update.
            final NoteEntity noteEntity = mNoteEntity;
            if (noteEntity != null) {
                // The note's update time is kept in seconds while the block's is in milliseconds.
                // Example: 5250 ms gives 5 for the note and 5250 for the block.
                noteEntity.setUpdateTime((int) (updateTime / 1000));
                mNoteEntityDao.update(noteEntity);
            }

            //更新页面时间
            updateBlockLastTime(trailsEntity.getBlock(), updateTime);
        }
    }

    /**
     * 结束当前轨迹片段并返回
     *
     * @return TrailsEntity
     */
    public TrailsEntity endTrails() {
        TrailsEntity trailsEntity = null;
        if (mTrailsEntity != null) {
            // The trail is not saved here; callers pass the returned trail to putTrails.
            mTrailsEntity.setEndTime(System.currentTimeMillis());
            if (mOnReportTrailsListener != null) {
                mOnReportTrailsListener.sendTrails(mTrailsEntity);
            }
            trailsEntity = mTrailsEntity;
            // Clearing the current trail makes the next putTrail start a new one.
            mTrailsEntity = null;
        }
        return trailsEntity;
    }

    // endregion

    //region 命令

    private void runInSaveOrder(Runnable task) {
        // Runs now, so the trails read right after see it, and again behind the queued saves, so
        // trails queued before the command are removed once they are written.
        task.run();
        if (mCacheThreadExecutor != null)
            mCacheThreadExecutor.execute(task);
    }

    public TrailsEntity exeCommand(String blockKey, int command) {
        if (mNoteEntity == null)
            return null;
        // The command trail gets the same time for start and end and is returned to the caller,
        // not saved here.
        final TrailsEntity trail = new TrailsEntity();
        trail.setUserId(mUserId);
        trail.setBlock(blockKey);
        trail.setTrailType(command);
        trail.setColor(0);
        trail.setStartTime(System.currentTimeMillis());
        trail.setEndTime(trail.getStartTime());
        // 2 only touches the block's update time; 10 removes every trail in the block, 11 removes
        // type-1 photo regions and 13 removes type-0 pen trails. Any other value just returns the
        // trail.
        switch (command) {
            case 2:
                updateBlockLastTime(blockKey);
                break;
            case 10:
                runInSaveOrder(() -> delBlockTrails(blockKey));
                break;
            case 11:
                runInSaveOrder(() -> delBlockTrails(blockKey, 1));
                break;
            case 13:
                runInSaveOrder(() -> delBlockTrails(blockKey, 0));
                break;
            default:
                break;
        }
        return trail;
    }

    //endregion

    //region 图

    /**
     * 区域形式的图片信息数据
     *
     * @param trailType
     * @param blockKey
     * @param extInfo
     * @return
     */
    public TrailsEntity putPhoto(int trailType, String blockKey, float x, float y, float width, float height, int degress, String extInfo) {
        if (mNoteEntity == null)
            return null;
        // The photo region is stored as a trail whose type defaults to 1 and whose extInfo
        // identifies the picture.
        final TrailsEntity trail = new TrailsEntity();
        trail.setUserId(mUserId);
        trail.setBlock(blockKey);
        trail.setTrailType(trailType);
        trail.setStartTime(System.currentTimeMillis());
        trail.setEndTime(trail.getStartTime());
        trail.setExtInfo(extInfo);

        final PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setWidth(width);
        photoEntity.setHeight(height);
        photoEntity.setX(x);
        photoEntity.setY(y);
        photoEntity.setRotate(degress);
        // The single PhotoEntity is stored as the trail's one point, since its list type is
        // PointEntity.
        trail.setTrails(Arrays.asList(new PointEntity[]{photoEntity}));
        // Saving follows putTrails, so with async saving on the trail may not yet be stored when
        // it is returned.
        putTrails(trail);

        return trail;
    }

    /**
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param extInfo
     * @return
     */
    public TrailsEntity putPhoto(String blockKey, float x, float y, float width, float height, int degress, String extInfo) {
        return putPhoto(1, blockKey, x, y, width, height, degress, extInfo);
    }

    public TrailsEntity putBgPhoto(String blockKey, String extInfo) {
        // A background photo uses type 3 with zero position, size and rotation.
        return putPhoto(3, blockKey, 0.0F, 0.0F, 0.0F, 0.0F, 0, extInfo);
    }

    public TrailsEntity putBgColor(int bgColor) {
        // Unlike the other builders this one needs no note and sets no block or times.
        final TrailsEntity trail = new TrailsEntity();
        trail.setUserId(mUserId);
        trail.setColor(bgColor);
        trail.setTrailType(3);
        putTrails(trail);

        return trail;
    }

    public TrailsEntity delPhotoTrails(String blockKey, String extInfo) {
        if (mNoteEntity == null)
            return null;
        // Builds a type-21 marker for the caller to save, while the matching photo-region rows are
        // deleted at once.
        final TrailsEntity trail = new TrailsEntity();
        trail.setUserId(mUserId);
        trail.setBlock(blockKey);
        trail.setTrailType(21);
        trail.setStartTime(System.currentTimeMillis());
        trail.setEndTime(trail.getStartTime());
        trail.setExtInfo(extInfo);
        // Every stored version of the photo with this extInfo in the block is removed, not just
        // the newest.
        mTrailsEntityDao.queryBuilder().where(
                TrailsEntityDao.Properties.Block.eq(blockKey),
                TrailsEntityDao.Properties.TrailType.eq(1),
                TrailsEntityDao.Properties.ExtInfo.eq(extInfo)
        ).buildDelete().executeDeleteWithoutDetachingEntities();

        return trail;
    }

    // endregion

    //region 获取页码与轨迹
    public HashMap<Integer, String> getBlockAndPageHm() {
        // Needs a note set up; the overload below takes the note key directly.
        List<BlockEntity> blockEntityList = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(mNoteEntity.getNoteKey())).list();
        HashMap<Integer, String> pageNumber = new HashMap<>();
        for (int a = 0; a < blockEntityList.size(); a++) {
            // Only positive page numbers are mapped; if two blocks share a page, the one listed
            // later wins.
            if (blockEntityList.get(a).getPageNumber() != null && blockEntityList.get(a).getPageNumber() > 0) {
                pageNumber.put(blockEntityList.get(a).getPageNumber().intValue(), blockEntityList.get(a).getBlockKey());
            }

        }
        return pageNumber;

    }

    public HashMap<Integer, String> getBlockAndPageHm(String noteKey) {
        List<BlockEntity> blockEntityList = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(noteKey)).list();
        HashMap<Integer, String> pageNumber = new HashMap<>();
        for (int a = 0; a < blockEntityList.size(); a++) {
            if (blockEntityList.get(a).getPageNumber() != null && blockEntityList.get(a).getPageNumber() > 0) {
                pageNumber.put(blockEntityList.get(a).getPageNumber().intValue(), blockEntityList.get(a).getBlockKey());
            }

        }
        return pageNumber;

    }

    public List<TrailsEntity> getTrails(String blockKey) {
        List<TrailsEntity> trailsEntities = new ArrayList<>();
        // Picks trails of the block that are either pen trails of type 0 or, for type-1 photo
        // regions, only the row with the highest trail id per extInfo, so a moved photo shows
        // once. Results are ordered by end time.
        final List<TrailsEntity> trailsEntityList = mTrailsEntityDao.queryBuilder().where(TrailsEntityDao.Properties.Block.eq(blockKey))
                .whereOr(new WhereCondition.StringCondition(TrailsEntityDao.Properties.TrailID.columnName + " in (select MAX(" + TrailsEntityDao.Properties.TrailID.columnName + ")" +
                        " from TRAILS_ENTITY" +
                        " where " + TrailsEntityDao.Properties.TrailType.columnName + "=1 and " +
                        TrailsEntityDao.Properties.Block.columnName + "=?" +
                        " group by " + TrailsEntityDao.Properties.ExtInfo.columnName + ")", blockKey),
                        TrailsEntityDao.Properties.TrailType.eq(0))
                .orderAsc(TrailsEntityDao.Properties.EndTime).list();

        // The query result is copied into a new list, so callers may change it freely.
        if (trailsEntityList.size() > 0) {
            trailsEntities.addAll(trailsEntityList);
        }
        return trailsEntities;
    }

    //endregion


    //获取页码为0或未设页码的block数量
    public int getNullPagerNumber(List<BlockEntity> blockEntitys) {
        int trailsEntities = 0;
        for (BlockEntity entity : blockEntitys) {
            // Counts blocks with no page number or page 0, the ones the positive-page lookups
            // leave out.
            if (entity.getPageNumber() == null || entity.getPageNumber().longValue() == 0) {
                trailsEntities++;
            }
        }

        return trailsEntities;

    }

    public BlockEntity getblockByblockKey(String blockKey) {
        // Without limit(1), greenDAO's unique() throws if several rows share the key, and returns
        // null if none does.
        return mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.BlockKey.eq(blockKey)).unique();
    }

    /**
     * 通过blockKey 获取页码
     *
     * @param blockKey
     * @return
     */
    public Long getPageFromDB(String blockKey) {
        BlockEntity blockEntity = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.BlockKey.eq(blockKey)).unique();
        // A missing block and a block without a page number both give 0.
        if (blockEntity == null) {
            return 0L;
        } else {
            if (blockEntity.getPageNumber() != null) {
                return blockEntity.getPageNumber();
            } else {
                return 0L;
            }
        }
    }

    /**
     * 获取map PagerKeyBlockKeyValue
     *
     * @param noteKey
     * @return
     */
    public HashMap<String, Integer> getPagerKeyBlockKeyValue(String noteKey) {
        // Maps each block key of the note to its page number, including 0 and negative pages.
        List<BlockEntity> blockEntityList = mBlockEntityDao.queryBuilder().where(BlockEntityDao.Properties.NoteKey.eq(noteKey)).list();
        HashMap<String, Integer> pageNumber = new HashMap<>();
        for (int a = 0; a < blockEntityList.size(); a++) {
            // A block whose page number is null is skipped.
            if (blockEntityList.get(a).getPageNumber() != null)
                pageNumber.put(blockEntityList.get(a).getBlockKey(), blockEntityList.get(a).getPageNumber().intValue());

        }
        return pageNumber;
    }
}
