/*
 * Robolectric tests drive MainActivity through its lifecycle and check the alternating fan images,
 * the seek bar's delay mapping, the options menu and the spin loop flag. Each test gets a freshly
 * set-up activity, and the loop flag is cleared afterwards.
 */
package com.talvidex.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() runs create, start and resume, so the spin loop is already running when a test
	 * begins.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void endSpinLoop() {
		activity.on = false;
	}

	@Test
	public void launchSpinsTheFan() throws InterruptedException {
		assertEquals(4, activity.seekBar.getMax());
		assertEquals(2, activity.seekBar.getProgress());
		assertEquals(150, activity.currentDelay);
		boolean first = activity.image.getVisibility() == View.VISIBLE;
		assertNotEquals(first, activity.image2.getVisibility() == View.VISIBLE);
		// Polls up to 40 times, 50 ms apart, idling the main looper so posted image swaps run. It
		// stops once image's visibility flips.
		for (int i = 0; i < 40 && (activity.image.getVisibility() == View.VISIBLE) == first; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotEquals(first, activity.image.getVisibility() == View.VISIBLE);
		assertNotEquals(activity.image.getVisibility() == View.VISIBLE, activity.image2.getVisibility() == View.VISIBLE);
	}

	@Test
	public void speedBarSetsTheDelay() {
		// Expected delay for each progress value 0 to 4, indexed by progress.
		int[] delays = {115, 100, 90, 75, 20};
		for (int progress = 0; progress < delays.length; progress++) {
			activity.seekBar.setProgress(progress);
			assertEquals(delays[progress], activity.currentDelay);
		}
	}

	@Test
	public void optionsMenuHasSettings() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void stopEndsAndRestartStartsTheSpinLoop() {
		// Sets the fastest speed first, so the later check shows that restart resets the delay to
		// 150 rather than keeping 20.
		activity.seekBar.setProgress(4);
		controller.pause().stop();
		assertFalse(activity.on);
		controller.restart();
		assertTrue(activity.on);
		assertEquals(150, activity.currentDelay);
	}
}
