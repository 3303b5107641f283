/*
 * Scans ActivityManager's running-process list for a process whose name equals the package name
 * exactly; any importance other than foreground, such as cached, counts as not running.
 */
package com.tornetor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Util {

	/**
	 * True when the running app process named packageName is in the foreground.
	 */
	public static boolean AppRunCheck(Context context, String packageName) {
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		
		// getRunningAppProcesses may return null, which is reported as not in the foreground.
		if(processes == null){
			return false;
		}
		
		for(ActivityManager.RunningAppProcessInfo process : processes){
			if(process.processName.equals(packageName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				return true;
			}
		}
		return false;
	}
}
