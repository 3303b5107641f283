/*
 * Tests NotificationForUnity's single patch notification, id 1, against a freshly launched
 * MainActivity. Create posts it with the app_icon drawable, the given title and a fixed "Patch
 * Ready..." suffix; update replaces the text, and cancel removes it. complete is checked in both
 * app states, which are faked by handing the ActivityManager shadow a process list. In the
 * foreground the notification just disappears; in the background a toast and a final alerting
 * notification appear.
 */
package com.tornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.TORNETOR.TTClient.MainActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationForUnityTest {

	private Activity activity;
	private ShadowNotificationManager notifications;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void setProcesses(int ownImportance) {
		RunningAppProcessInfo own = new RunningAppProcessInfo(activity.getPackageName(), 1, null);
		own.importance = ownImportance;
		// This process is at foreground importance under another name, so complete must match the
		// app's own package name and not just any foreground process.
		RunningAppProcessInfo other = new RunningAppProcessInfo("com.other", 2, null);
		other.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(own, other));
	}

	private Notification posted() {
		return notifications.getNotification(1);
	}

	private String text(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void patchNotificationIsPostedUpdatedAndCanceled() {
		NotificationForUnity.createNotification("TT");
		Notification n = posted();
		// A zero icon would mean the drawable lookup failed; the next assertion pins it to
		// app_icon itself.
		assertNotEquals(0, n.icon);
		assertEquals(activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName()), n.icon);
		assertEquals("TT", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("TT Patch Ready...", text(n));

		NotificationForUnity.updateNotification("50%");
		assertEquals("50%", text(posted()));

		NotificationForUnity.cancel();
		assertNull(posted());
	}

	@Test
	public void completeInForegroundRemovesTheNotification() {
		setProcesses(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		NotificationForUnity.createNotification("TT");
		NotificationForUnity.complete("Done");
		assertNull(posted());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void completeInBackgroundShowsToastAndFinalNotification() {
		setProcesses(RunningAppProcessInfo.IMPORTANCE_CACHED);
		NotificationForUnity.createNotification("TT");
		NotificationForUnity.complete("Done");
		assertEquals("Done", ShadowToast.getTextOfLatestToast());
		assertEquals("Done", text(posted()));
		// DEFAULT_ALL asks for the default sound, vibration and lights on the final notification.
		assertEquals(Notification.DEFAULT_ALL, posted().defaults);
	}
}
