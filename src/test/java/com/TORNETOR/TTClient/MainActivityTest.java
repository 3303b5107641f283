/*
 * Checks under Robolectric that MainActivity copies the token query parameter of its VIEW intent's
 * URI into the static token field, and leaves it empty when the data, the token or its value is
 * missing.
 */
package com.TORNETOR.TTClient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void reset() {
		// The field is static, so without this reset a token from one launch would carry into the
		// next test.
		MainActivity._playRockToken_PlayByPlayRock = "";
	}

	private String launch(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (uri != null) {
			intent.setData(Uri.parse(uri));
		}
		Robolectric.buildActivity(MainActivity.class, intent).create();
		return MainActivity._playRockToken_PlayByPlayRock;
	}

	@Test
	public void launchUriTokenIsKept() {
		assertEquals("abc", launch("tornetor://launch?token=abc"));
	}

	@Test
	public void noDataNoTokenOrEmptyTokenLeavesItEmpty() {
		assertEquals("", launch(null));
		assertEquals("", launch("tornetor://launch?user=1"));
		assertEquals("", launch("tornetor://launch?token="));
	}
}
