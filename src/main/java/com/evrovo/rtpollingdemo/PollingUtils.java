/*
 * Schedules and cancels a repeating alarm that starts a given service class with a given action.
 * The start and stop methods build identical intents and use request code 0, so the PendingIntent
 * cancelled in stopPollingService matches the one scheduled in startPollingService.
 */
package com.evrovo.rtpollingdemo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils
{
	/*
	* 开启轮询服务
	*/
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action)
	{
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The first alarm fires at once, and ELAPSED_REALTIME does not wake a sleeping device.
		long triggerAtTime = SystemClock.elapsedRealtime();
		// The interval is in milliseconds, so 60 seconds gives 60000.
		long milliseconds = seconds * 1000;
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, milliseconds, pendingIntent);
	}

	/*
	* 停止轮询服务
	*/
	public static void stopPollingService(Context context, Class<?> cls, String action)
	{
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		manager.cancel(pendingIntent);
	}
}
