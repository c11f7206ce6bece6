/*
 * Checks that UserManager.saveUserInfo stores the user id, nickname, avatar and password from a
 * LoginBean, and that a second save for the same user replaces them.
 */
package com.obbelix.student_lib.util;

import static org.junit.Assert.assertEquals;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserManagerTest {

    /**
     * Builds a minimal LoginBean with a fixed uid 10001 and phone number; only the nickname and
     * avatar vary between calls.
     */
    private static LoginBean login(String nick, String avatar) {
        LoginBean.UserBean user = new LoginBean.UserBean();
        user.setUid(10001);
        user.setPhone_no("13800000001");
        user.setNick_name(nick);
        user.setAvatar(avatar);
        LoginBean bean = new LoginBean();
        bean.setData(user);
        return bean;
    }

    @Test
    public void savedUserIsReadBackAndASecondLoginUpdatesIt() {
        UserManager users = UserManager.getInstance();

        users.saveUserInfo(login("Xiaoming", "http://127.0.0.1/a.png"), "pwd1");
        // The int uid 10001 is read back as the String "10001".
        assertEquals("10001", users.getUserId());
        assertEquals("Xiaoming", users.getNickName());
        assertEquals("http://127.0.0.1/a.png", users.getAvatar());

        // Same uid with new values: every getter must return the second save's values, not the
        // first's.
        users.saveUserInfo(login("Ming", "http://127.0.0.1/b.png"), "pwd2");
        assertEquals("Ming", users.getNickName());
        assertEquals("pwd2", users.getPwd());
        assertEquals("http://127.0.0.1/b.png", users.getAvatar());
    }
}
