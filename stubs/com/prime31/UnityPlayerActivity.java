// Stand-in for the Unity plug-in activity that MainActivity extends: an Activity that makes
// itself UnityPlayer.currentActivity, as Unity's own activity does.
package com.prime31;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
