/*
 * Stores a bitmap in a PicassoCache over the app's cache directory and expects get with the same
 * key to return that same instance. The key ends in a newline, so the key must round-trip
 * unchanged.
 */
package com.calvabex.droneapp.utils;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PicassoCacheTest {

	@Test
	public void storedImageIsFoundAgain() {
		Application app = RuntimeEnvironment.getApplication();
		PicassoCache cache = new PicassoCache(app, app.getCacheDir(), 1);
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cache.set("https://example.com/img/a.png\n", bitmap);
		// assertSame requires the identical object, not an equal copy.
		assertSame(bitmap, cache.get("https://example.com/img/a.png\n"));
	}
}
