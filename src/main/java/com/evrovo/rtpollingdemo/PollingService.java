/*
 * Posts scheduled local notifications read from a SharedPreferences file. Each start of the
 * service, for example from the repeating alarm set up in PollingUtils, launches a thread that
 * loads every stored entry, builds an "hour_minute" key from the current time and, if an entry
 * matches, parses it into type, title and content. The notification is shown only when the
 * "Enabled" entry is "true", and entries of type "after" are removed after they match. onCreate
 * builds one Notification template that every display reuses, and the threads share mAllNotify and
 * mEditor, which each run overwrites.
 */
package com.evrovo.rtpollingdemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.aifeng.library.SupportClass;
import com.jalriza.mfjy.MainActivity;

import java.util.Map;

public class PollingService extends Service
{
	public static final String TAG = "Unity";
	public static final String ACTION = "com.evrovo.service.PollingService";
	private Notification mNotification;
	private NotificationManager mManager;
	private Map<String, String> mAllNotify;
	private SharedPreferences.Editor mEditor;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		initNotifiManager();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// Every start spawns a new thread; the service offers no binding, as onBind returns null.
		new PollingThread().start();
	}

	class PollingThread extends Thread
	{
		@Override
		public void run()
		{
			getAllNotify();
			String time = getKey();
			if (mAllNotify.containsKey(time))
			{
				// Two parts give type "at", so "Hi_Play" means title Hi and content Play;
				// otherwise the first three parts are type, title and content, as in
				// "after_Hi_Play", and any further parts are dropped.
				String[] values = mAllNotify.get(time).split("_");
				String type, content, title;
				if (values.length == 2)
				{
					type = "at";
					title = values[0];
					content = values[1];
				}
				else
				{
					type = values[0];
					title = values[1];
					content = values[2];
				}

				if (TextUtils.isEmpty(type) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content))
				{
					return;
				}
				// The Enabled flag only gates display; a matching "after" entry is still removed
				// when notifications are disabled.
				if (mAllNotify.get("Enabled").equals("true"))
				{
					showNotification(title, content);
				}

				// one-shot notifications are removed once they fired
				if (type.equals("after"))
				{
					mEditor.remove(time);
					mEditor.commit();
				}
			}
		}

		private String getKey()
		{
			// Minutes are not zero-padded, so 9:05 gives the key "9_5", and stored keys must use
			// the same form to match.
			Time t = new Time();
			t.setToNow();
			return String.valueOf(t.hour) + "_" + String.valueOf(t.minute);
		}
	}

	@SuppressWarnings(
	{ "unchecked" })
	private void getAllNotify()
	{
		SharedPreferences sp = getSharedPreferences("NotifySharedPreferences", MODE_PRIVATE);
		// getAll returns a snapshot of every stored key, including the "Enabled" flag stored
		// alongside the time keys.
		mAllNotify = (Map<String, String>) sp.getAll();
		mEditor = getSharedPreferences("NotifySharedPreferences", MODE_PRIVATE).edit();
	}

	private String getAppName()
	{
		// This fallback name is used when looking up the app_name resource throws.
		String appName = "游戏推送";
		try
		{
			Context context = getApplicationContext();
			appName = context.getString(SupportClass.GetIdFromR(context, "string", "app_name"));
		}
		catch (Exception e)
		{
			Log.e(TAG, "!!! getAppName app_name not found");
		}
		return appName;
	}

	private void initNotifiManager()
	{
		Context context = getApplicationContext();
		mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int iconResID = SupportClass.GetIdFromR(context, "drawable", "app_icon");
		mNotification = new Notification();
		mNotification.icon = iconResID;
		mNotification.tickerText = getAppName();
		int soundResID = SupportClass.GetIdFromR(context, "raw", "notify");
		// A lookup result of -1 leaves the notification without a custom sound.
		if (soundResID != -1)
		{
			mNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResID);
		}
		// Auto-cancel removes the notification once the user taps it.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void showNotification(String title, String content)
	{
		mNotification.when = System.currentTimeMillis();
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that launches
		// MainActivity as a launcher intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.setLatestEventInfo(this, title, content, contentIntent);
		// Id 0 is used every time, so each new notification replaces the one already shown.
		mManager.notify(0, mNotification);
	}

}
