/*
 * Keeps the signed-in user's state in two places. PrefsUtil preferences hold the user id, login
 * phone, login time, balance JSON and course filter, and the USER_INFO table holds the profile
 * that the getters read. The stored id links the two: each profile getter loads the row whose UID
 * equals getUserId(), and "-1" means no user. After login, saveUserInfo sets the id and writes the
 * row. logout flushes the loggers, resets the id and login time to -1, and clears cookies and
 * cached configs.
 */
package com.obbelix.student_lib.util;

import android.text.TextUtils;

import com.obbelix.comm_lib.util.PrefsUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.student_lib.bean.CourseBalanceBean;
import com.obbelix.student_lib.bean.CourseFilterListBean;
import com.obbelix.student_lib.bean.LoginBean;
import com.obbelix.student_lib.bean.UserInfoBean;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.dao.DBManager;
import com.obbelix.student_lib.dao.DaoSession;
import com.obbelix.student_lib.dao.UserInfo;
import com.obbelix.student_lib.dao.UserInfoDao;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.web.NoHttpManager;

import java.util.List;

/**
 * 用户管理
 *
 */

public class UserManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the stored id is empty. UID is UNIQUE, so unique() finds at most one row.
     */
    private UserInfo getCurrentUserInfo() {
        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return DBManager.getInstance().getDaoSession()
                    .getUserInfoDao()
                    .queryBuilder()
                    .where(UserInfoDao.Properties.Uid.eq(userId)).build()
                    .unique();
        }
        return null;
    }

    /**
     * Copies the login fields and the given password; xg_name and xg_phone are not set here and
     * are written only by updateXgInfo.
     */
    private void fillUserInfo(UserInfo userInfo, LoginBean.UserBean bean, String pwd) {
        userInfo.setUid(bean.getUid());
        userInfo.setPhone_no(bean.getPhone_no());
        userInfo.setNick_name(bean.getNick_name());
        userInfo.setPwd(pwd);
        userInfo.setAvatar(bean.getAvatar());
        userInfo.setAge(bean.getAge());
        userInfo.setSchool(bean.getSchool());
        userInfo.setGrade(bean.getGrade());
        userInfo.setClassX(bean.getClassX());
    }

    // Escapes single quotes so the value can be put inside an SQL string literal
    private static String escapeSql(Object value) {
        // For example, O'Neil becomes O''Neil. String.valueOf turns a null value into the
        // four-letter text null, which is then stored as that text.
        return String.valueOf(value).replace("'", "''");
    }

    public boolean isLoggedIn() {
        // The id defaults to "-1" before any login and is reset to it by logout.
        return !getUserId().equals("-1");
    }

    public String getUserId() {
        return PrefsUtil.getString("user_prefs", "user_id_key", "-1");
    }

    public void setUserId(String userId) {
        PrefsUtil.putString("user_prefs", "user_id_key", userId);
    }


    public String getLoginPhone() {
        return PrefsUtil.getString("user_prefs", "user_login_phone", "");
    }

    public void setLoginPhone(String loginPhone) {
        PrefsUtil.putString("user_prefs", "user_login_phone", loginPhone);
    }


    /**
     * Returns null when nothing is stored or the stored JSON does not parse.
     */
    public CourseBalanceBean.DataBean getBalance() {
        String balanceJsonStr = PrefsUtil.getString("user_prefs", "balance", "");
        CourseBalanceBean.DataBean balance = null;
        try {
            if (StringUtil.isNotBlank(balanceJsonStr)) {
                balance = JsonUtil.parseObject(balanceJsonStr, CourseBalanceBean.DataBean.class);
            }

        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
        return balance;
    }

    public void setBalance(CourseBalanceBean.DataBean balance) {
        try {
            PrefsUtil.putString("user_prefs", "balance", JsonUtil.toJsonString(balance));
        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only preference and session state; the USER_INFO rows, the saved balance and the
     * course filter remain.
     */
    public void logout() {
        LogHelper.flush();
        EventLogger.flush();
        setUserId("-1");
        setLoginTime(-1L);
        NoHttpManager.clearCookies();
        ConfigCache.getInstance().clearConfigs();
    }

    public String getNickName() {
        // Returns "" when the current user has no row; a row whose column is NULL yields null
        // instead.
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getNick_name();
        }
        return "";
    }

    public String getPhoneNo() {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getPhone_no();
        }
        return "";
    }

    public String getPwd() {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getPwd();
        }
        return "";
    }

    public String getAvatar() {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getAvatar();
        }
        return "";
    }

    public String getXgPhone() {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getXg_phone();
        }
        return "";
    }


    /**
     * Sets the id first, then inserts a new row if none has this uid, or otherwise overwrites the
     * row with a raw UPDATE. The UPDATE changes phone, nickname, password, avatar, school, age,
     * grade and class, and leaves xg_name and xg_phone as they were. For uid 42 with nickname
     * O'Neil, it writes NICK_NAME='O''Neil' ... where UID=42.
     */
    public void saveUserInfo(LoginBean loginBean, String pwd) {
        LoginBean.UserBean data = loginBean.getData();
        long uid = data.getUid();

        UserManager.getInstance().setUserId(data.getUid() + "");
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();

        List<UserInfo> userInfoList = userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.Uid.eq(uid)).build().list();
        if (userInfoList.isEmpty()) {
            UserInfo userInfo = new UserInfo();
            fillUserInfo(userInfo, data, pwd);
            userInfoDao.insert(userInfo);
        }else{
            String sql = "UPDATE " +UserInfoDao.TABLENAME +
                    " SET " + UserInfoDao.Properties.Phone_no.columnName + "=\'" + escapeSql(data.getPhone_no()) +
                    "\'," + UserInfoDao.Properties.Nick_name.columnName + "=\'" + escapeSql(data.getNick_name()) +
                    "\'," + UserInfoDao.Properties.Pwd.columnName + "=\'" + escapeSql(pwd) +
                    "\'," + UserInfoDao.Properties.Avatar.columnName + "=\'" + escapeSql(data.getAvatar()) +
                    "\'," + UserInfoDao.Properties.School.columnName + "=\'" + escapeSql(data.getSchool()) +
                    "\'," + UserInfoDao.Properties.Age.columnName + "=\'" + data.getAge() +
                    "\'," + UserInfoDao.Properties.Grade.columnName + "=\'" + data.getGrade() +
                    "\'," + UserInfoDao.Properties.ClassX.columnName + "=\'" + data.getClassX() +
                    "\'" + " where " + UserInfoDao.Properties.Uid.columnName + "=" + data.getUid();
            DBManager.getInstance().execSQL(sql);
        }
    }

    public void setLoginTime(long loginTime) {
        PrefsUtil.putLong("user_prefs", "login_time", loginTime);
    }

    public long getLoginTime() {
        return PrefsUtil.getLong("user_prefs", "login_time", -1L);
    }

    public void updateXgInfo(UserInfoBean.DataBean dataBean) {
        // Nothing is written when dataBean is null or xg_phone is empty; a null xg_name still
        // passes through escapeSql.
        if (dataBean == null) {
            return;
        }
        String xgName = dataBean.getXg_name();
        String xgPhone = dataBean.getXg_phone();
        if (!StringUtil.isNotEmpty(xgPhone)) {
            return;
        }
        String userId = getUserId();
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();

        // Only an existing row for the current user is updated; with no row this returns without
        // inserting.
        List<UserInfo> userInfoList = userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.Uid.eq(userId)).build().list();
        if (userInfoList.isEmpty()) {
            return;
        }
        String sql = "UPDATE " + UserInfoDao.TABLENAME +
                " SET " + UserInfoDao.Properties.Xg_name.columnName + "=\'" + escapeSql(xgName) +
                "\'," + UserInfoDao.Properties.Xg_phone.columnName + "=\'" + escapeSql(xgPhone) +
                "\'" + " where " + UserInfoDao.Properties.Uid.columnName + "=" + userId;
        DBManager.getInstance().execSQL(sql);
    }

    /**
     * 保存用户的筛选喜好
     *
     * @param filter 课程筛选Bean
     */
    public void setCourseFilter(CourseFilterListBean.DataBean filter) {
        // A null filter is ignored. Filters are kept under setting_prefs, separate from the
        // user_prefs values.
        if (filter == null) {
            return;
        }
        try {
            PrefsUtil.putString("setting_prefs", "user_course_filter", JsonUtil.toJsonString(filter));
        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户筛选喜好
     *
     * @return 课程筛选Bean
     */
    public CourseFilterListBean.DataBean getCourseFilter() {
        String cacheJson = PrefsUtil.getString("setting_prefs", "user_course_filter", "");
        // Returns null when nothing is stored or the stored JSON does not parse.
        if (!StringUtil.isNotEmpty(cacheJson)) {
            return null;
        }
        try {
            CourseFilterListBean.DataBean filter = JsonUtil.parseObject(cacheJson, CourseFilterListBean.DataBean.class);
            if (filter != null) {
                return filter;
            }
        } catch (JSONFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除用户者的筛选喜好
     */
    public void clearCourseFilter() {
        PrefsUtil.remove("setting_prefs", "user_course_filter");
    }



}
