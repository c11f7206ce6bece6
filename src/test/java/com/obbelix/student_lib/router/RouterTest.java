package com.obbelix.student_lib.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obbelix.student_lib.router.exception.ActivityNotRouteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void registeredActivityRouteResolvesToIntentForItsClass() {
        Context context = RuntimeEnvironment.getApplication();
        // The route must be registered before resolve; the same string is then passed to resolve.
        Router.route("activity://router_test", Activity.class);

        Intent intent = Router.resolve(context, "activity://router_test");

        // Only the component's class name is compared, not its package.
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
    }

    @Test(expected = ActivityNotRouteException.class)
    public void unregisteredActivityRouteIsRefused() {
        Router.resolve(RuntimeEnvironment.getApplication(), "activity://nowhere");
    }
}
