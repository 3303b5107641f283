/*
 * Checks that PromoManager answers the store's purchases-updated broadcast between appStart and
 * appEnd by sending PromoCode "promo" to @BillingManager, which the UnityPlayer stub records under
 * log tag Unity.
 */
package com.tornetor.androidbilling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.TORNETOR.TTClient.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PromoManagerTest {

	private long storeBroadcastMessages(Activity activity) {
		activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		shadowOf(Looper.getMainLooper()).idle();
		// The count covers the whole log, so it is cumulative: still being 1 after appEnd shows
		// the second broadcast sent nothing.
		return ShadowLog.getLogsForTag("Unity").stream()
				.filter(log -> log.msg.equals("UnitySendMessage @BillingManager PromoCode promo")).count();
	}

	@Test
	public void storeBroadcastSendsPromoCodeUntilAppEnd() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PromoManager promo = new PromoManager();
		promo.appStart();
		assertEquals(1, storeBroadcastMessages(activity));

		promo.appEnd();
		assertEquals(1, storeBroadcastMessages(activity));
	}
}
