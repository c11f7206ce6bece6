/*
 * Sends login requests through NoHttpManager as ApiRequests to the shared ApiServer and checks
 * which ResponseCallback method receives the reply. A correct password gives a parsed LoginBean in
 * onResponse. A wrong one reaches onException. An unreachable server reaches onException with the
 * app's error_obbelix string.
 */
package com.obbelix.student_lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.LoginBean;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.testing.Wait;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiRequestTest {

    /**
     * Records what each callback received. onFinish sets finished, which login waits on, because
     * the error paths never set bean.
     */
    static class LoginReply extends ResponseCallback<LoginBean> {
        LoginBean bean;
        String error;
        boolean finished;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onResponse(LoginBean object) {
            bean = object;
        }

        @Override
        public void onException(String msg) {
            error = msg;
        }
    }

    @Before
    public void setUp() {
        // Makes sure the shared server is running before the network client sends anything.
        ApiServer.shared();
        NoHttpManager.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        // The third test points the app at another address, and null points it back at the
        // configured server for the next test.
        ApiHelper.setBaseUrl(null);
    }

    private LoginReply login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phone);
        // The password goes out encrypted with EncryptUtil, in the same form Session.login uses.
        params.put("passwd", EncryptUtil.encrypt(password));
        LoginReply reply = new LoginReply();
        NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("login"), params, reply));
        Wait.until(() -> reply.finished);
        return reply;
    }

    @Test
    public void replyIsParsedIntoTheCallbacksBeanAndKeepsTheSession() {
        LoginReply reply = login("13800000001", "123456");

        assertNull(reply.error);
        assertEquals(10001, reply.bean.getData().getUid());
        // A successful login must leave the client not reporting an expired session for the
        // argument 0.
        assertFalse(NoHttpManager.isSessionExpired(0));
    }

    @Test
    public void errorReplyReachesTheErrorPath() {
        LoginReply reply = login("13800000001", "wrong");

        assertNull(reply.bean);
        assertNotNull(reply.error);
    }

    @Test
    public void unreachableServerGivesTheNetworkMessage() {
        // Port 1 on the loopback address is not expected to have a listener, so the request fails
        // to connect.
        ApiHelper.setBaseUrl("http://127.0.0.1:1");

        LoginReply reply = login("13800000001", "123456");

        assertNull(reply.bean);
        // The callback gets the app's error_obbelix string resource, not the exception's own text.
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.error_obbelix), reply.error);
    }
}
