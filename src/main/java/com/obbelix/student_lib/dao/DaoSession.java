/*
 * Holds one DAO for each of the four entity types, all on the same database and built from the
 * configs that DaoMaster registered. Each config is cloned before its identity scope is set, so
 * this session's entity cache stays apart from other sessions built from the same map. registerDao
 * links each entity class to its DAO for the session's generic methods. clear empties every cache
 * without touching the database.
 */
package com.obbelix.student_lib.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig testUserDaoConfig;
    private final DaoConfig eventDescriptionDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig logDescriptionDaoConfig;

    private final TestUserDao testUserDao;
    private final EventDescriptionDao eventDescriptionDao;
    private final UserInfoDao userInfoDao;
    private final LogDescriptionDao logDescriptionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps initIdentityScope and clearIdentityScope off the shared config in
        // DaoMaster's map; a DAO class missing from that map makes get return null and this line
        // throw.
        testUserDaoConfig = daoConfigMap.get(TestUserDao.class).clone();
        testUserDaoConfig.initIdentityScope(type);

        eventDescriptionDaoConfig = daoConfigMap.get(EventDescriptionDao.class).clone();
        eventDescriptionDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        logDescriptionDaoConfig = daoConfigMap.get(LogDescriptionDao.class).clone();
        logDescriptionDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are scoped, since each takes its config at
        // construction.
        testUserDao = new TestUserDao(testUserDaoConfig, this);
        eventDescriptionDao = new EventDescriptionDao(eventDescriptionDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        logDescriptionDao = new LogDescriptionDao(logDescriptionDaoConfig, this);

        registerDao(TestUser.class, testUserDao);
        registerDao(EventDescription.class, eventDescriptionDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(LogDescription.class, logDescriptionDao);
    }
    
    /**
     * Only the in-memory caches are emptied; later loads read rows from the database again.
     */
    public void clear() {
        testUserDaoConfig.clearIdentityScope();
        eventDescriptionDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        logDescriptionDaoConfig.clearIdentityScope();
    }

    public EventDescriptionDao getEventDescriptionDao() {
        return eventDescriptionDao;
    }

    public LogDescriptionDao getLogDescriptionDao() {
        return logDescriptionDao;
    }

    public TestUserDao getTestUserDao() {
        return testUserDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
