// Stand-in for the Unity engine's UnityPlayer, so the plug-in runs without Unity. Only the
// members the project calls: no engine is here, so a message to a game object goes to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
