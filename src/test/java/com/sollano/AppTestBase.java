package com.sollano;

import org.junit.After;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base of the app's Robolectric tests. Each test gets a new Application, but ARouter keeps its
 * "initialised" flags and route tables in statics; they are cleared after each test so that the next
 * Application's onCreate initialises ARouter with its own context.
 */
public abstract class AppTestBase {

    @After
    public void resetRouter() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
