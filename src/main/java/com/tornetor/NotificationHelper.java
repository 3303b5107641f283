/*
 * Shows and updates a single status-bar notification, reusing one id so each call replaces the
 * same entry. createNotification must run first: it fetches the notification manager and builds
 * the Notification and tap intent that progressUpdate, completed and canceled reuse.
 */
package com.tornetor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationHelper {

	private Context mContext;
	/**
	 * Fixed at 1, so every notify and cancel here targets the same notification.
	 */
	private int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	private PendingIntent mContentIntent;
	private String appName;
	private int icon;

	public NotificationHelper(Context context) {
		this.mContext = context;
	}

	public void createNotification(String appName) {
		
		this.appName = appName;
		
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Resolves the drawable named app_icon at run time; getIdentifier returns 0 when no such
		// resource exists.
		icon = mContext.getResources().getIdentifier("app_icon", "drawable", mContext.getPackageName());
		
		CharSequence tickerText = this.appName;
		
		long when = System.currentTimeMillis();

		mNotification = new Notification(icon, tickerText, when);

		CharSequence notiText = this.appName + " Patch Ready...";

		// Tapping relaunches the context's own activity class; CLEAR_TOP with SINGLE_TOP brings an
		// existing instance forward instead of stacking a new one.
		Intent notificationIntent = new Intent(mContext, mContext.getClass())
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);

		mContentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mNotification.setLatestEventInfo(mContext, this.appName, notiText, mContentIntent);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		mNotificationManager.notify(NOTIFICATION_ID, mNotification);

	}

	public void progressUpdate(String msg) {
		
		mNotification.setLatestEventInfo(mContext, appName, msg, mContentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	public void completed(String msg) {
		
		boolean running = Util.AppRunCheck(mContext, mContext.getPackageName());
		
		// When Util.AppRunCheck reports true, the notice is just removed; otherwise the user gets
		// a toast and a final notification.
		if(running){
			
			mNotificationManager.cancel(NOTIFICATION_ID);
			
		}else{
			
			Toast toast = Toast.makeText( mContext, msg, Toast.LENGTH_SHORT );
			toast.show();
			
			// DEFAULT_ALL turns on default sound, vibration and lights for this final notice.
			mNotification.defaults = Notification.DEFAULT_ALL;
			mNotification.setLatestEventInfo(mContext, appName, msg, mContentIntent);
			
			mNotificationManager.notify(NOTIFICATION_ID,	mNotification);
		}
	}

	public void canceled() {
		mNotificationManager.cancel(NOTIFICATION_ID);
	}
}
