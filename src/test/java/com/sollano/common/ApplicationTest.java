/*
 * Checks that the test Application ran its onCreate to the end, shown by the static application
 * field pointing at this very instance. It also checks that ARouter, initialised in onCreate,
 * resolves one of its own routes.
 */
package com.sollano.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sollano.AppTestBase;
import com.sollano.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest extends AppTestBase {

    @Test
    public void onCreateRunsWholeAndRouterFindsItsTables() {
        // Holds in every test only because AppTestBase clears ARouter's statics after each one,
        // letting this Application initialise it again.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.application);
        // ARouter's own interceptor service is found through the route tables on the class path.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }
}
