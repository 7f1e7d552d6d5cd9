/*
 * Builds a separate Resources object from the packaged APK under target, apart from the app's own
 * resource table. It then looks resources up by name through getIdentifier, checking two colours,
 * a dimension, two bitmap drawables and one absent name.
 */
package com.branorel.qcskinnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the QC app: loads the built skin package on its own and looks resources up by name. */
@RunWith(RobolectricTestRunner.class)
public class SkinHostTest {
    private static final String PACKAGE = "com.branorel.qcskinnight";

    @Test
    public void hostReadsNightColoursSizesAndArtByName() throws Exception {
        // The AssetManager constructor is reached by reflection because it is not public.
        // addAssetPath returns 0 when the file cannot be loaded, so a missing build output fails
        // here.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        assertNotEquals(0, assets.addAssetPath(new File("target/qcskinnight.apk").getAbsolutePath()));
        Resources host = RuntimeEnvironment.getApplication().getResources();
        // Reusing the host's display metrics and configuration makes density-dependent values come
        // out at the host's density.
        Resources skin = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());

        assertEquals(0xFFFF6A00, skin.getColor(skin.getIdentifier("color_FF6A00", "color", PACKAGE), null));
        assertEquals(0xFF121212, skin.getColor(skin.getIdentifier("healthy_bg", "color", PACKAGE), null));
        float density = host.getDisplayMetrics().density;
        // A 16dp dimension scales by density, for example to 32 pixels at density 2.0.
        assertEquals(16 * density, skin.getDimension(skin.getIdentifier("qc_dp_16", "dimen", PACKAGE)), 0.01f);
        assertTrue(skin.getDrawable(skin.getIdentifier("bg_common", "drawable", PACKAGE), null)
                instanceof BitmapDrawable);
        assertTrue(skin.getDrawable(skin.getIdentifier("ble_connect", "mipmap", PACKAGE), null)
                instanceof BitmapDrawable);
        // A result of 0 marks a name that the skin does not define.
        assertEquals(0, skin.getIdentifier("not_in_the_skin", "color", PACKAGE));
    }
}
