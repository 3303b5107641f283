/*
 * Runs one scripted session and prints results instead of asserting them. It launches MainActivity
 * with an optional URI taken from the uri system property, then drives the keyboard, the patch
 * notification and the promo calls in that order. Notification text is read back as notification
 * id 1 through the Robolectric shadow, and the promo output is read from the Unity log lines.
 */
package com.TORNETOR.TTClient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tornetor.NotificationForUnity;
import com.tornetor.androidbilling.PromoManager;
import com.tornetor.androidkeyboard.UnityKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part. Android launches MainActivity with the launch URI given as
 * -Duri, then the calls come as Unity's scripts make them, and what they return is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		String uri = System.getProperty("uri", "");
		// An empty or absent property leaves the intent without data, so the printed token is
		// expected to be empty.
		if (!uri.isEmpty()) {
			launch.setData(Uri.parse(uri));
		}
		// setup() runs the full create, start and resume cycle, not just onCreate.
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("token: \"" + MainActivity._playRockToken_PlayByPlayRock + "\"");

		UnityKeyboard keyboard = new UnityKeyboard();
		keyboard.Init();
		keyboard.Show("hello", 0, false, false, false);
		System.out.println("keyboard Show: active " + keyboard.KeyboardIsActive() + ", text \"" + keyboard.GetText()
				+ "\", caret " + keyboard.GetCursorStart() + ", done " + keyboard.IsDone());
		keyboard.Hide();
		System.out.println("keyboard Hide: active " + keyboard.KeyboardIsActive() + ", done " + keyboard.IsDone()
				+ ", canceled " + keyboard.WasCanceled());

		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationForUnity.createNotification("TTClient");
		System.out.println("notification: " + text(notifications));
		NotificationForUnity.updateNotification("Downloading 50%");
		System.out.println("notification: " + text(notifications));
		NotificationForUnity.complete("Patch complete");
		// complete may post or remove notification 1, depending on whether the app counts as
		// foreground, so only the count is printed here.
		System.out.println("after complete, notifications posted: " + shadowOf(notifications).size());

		PromoManager promo = new PromoManager();
		promo.appStart();
		activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		// The broadcast is delivered on the main looper, and idling it runs the receiver before
		// the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		promo.appEnd();
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("to Unity: " + log.msg);
		}
	}

	private String text(NotificationManager notifications) {
		return shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}
}
