/*
 * Static entry points that let Unity drive one NotificationHelper bound to the current activity;
 * createNotification must run first, since every other call uses the helper it creates.
 */
package com.tornetor;

import com.unity3d.player.UnityPlayer;

public class NotificationForUnity {

	private static NotificationHelper helper;
	
	public static void createNotification(String appName)
	{
		helper = new NotificationHelper(UnityPlayer.currentActivity);
		helper.createNotification(appName);
	}
	
	public static void updateNotification(String msg)
	{
		helper.progressUpdate(msg);
	}
	
	public static void complete(final String msg)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				helper.completed(msg);
			}
		});
	}
	
	public static void cancel()
	{
		helper.canceled();
	}
	
}
