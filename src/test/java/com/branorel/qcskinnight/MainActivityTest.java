/*
 * Resolves the package's launcher intent to check that MainActivity is the entry point, then
 * starts that activity under Robolectric. It then verifies the activity's theme, its title and the
 * view inflated into its content.
 */
package com.branorel.qcskinnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWithNightThemeAndLayout() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.branorel.qcskinnight");
        // resolveActivity returns null when nothing matches, which surfaces here as a
        // NullPointerException rather than an assertion failure.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), info.name);

        // Making the intent explicit ties the built activity to the component that was just
        // resolved.
        launch.setClassName(info.packageName, info.name);
        // setup() drives the activity through create, start and resume, and try-with-resources
        // closes the controller once the checks finish.
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            assertEquals(R.style.Theme_QCSkinNight, activity.getThemeResId());
            assertEquals("QCSkinNight", activity.getTitle().toString());
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content frame holds exactly one child, the root that setContentView inflated
            // from activity_main, which is expected to be a FrameLayout.
            assertEquals(1, content.getChildCount());
            assertTrue(content.getChildAt(0) instanceof FrameLayout);
        }
    }
}
