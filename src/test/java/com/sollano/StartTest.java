/*
 * Checks the first launch path. The manifest's launcher resolves to SplashActivity, which starts
 * MainActivity within two seconds of main-looper time and finishes itself. MainActivity is then
 * built from that very intent, and its bottom TabLayout must hold four tabs labelled home, TV,
 * find and me, in that order.
 */
package com.sollano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.sollano.main.MainActivity;
import com.sollano.main.R;
import com.sollano.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launcherLeadsToMainActivityWithFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Robolectric's main looper runs posted work only when idled, so two simulated seconds let
        // the splash's pending work run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the splash's intent keeps any extras the splash passed along.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottomTab);
        assertEquals(4, tabs.getTabCount());
        int[] labels = {R.string.tab_home, R.string.tv, R.string.find, R.string.me};
        for (int i = 0; i < labels.length; i++) {
            // Each tab has a custom view, so the label comes from its tab_content_text and is
            // compared with the resolved string resource.
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
            assertEquals(main.getString(labels[i]), label.getText().toString());
        }
    }
}
