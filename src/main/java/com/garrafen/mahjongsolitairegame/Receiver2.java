/*
 * Schedules the weekly ranking reminder and posts it, mirroring Receiver1 except for the action
 * string, the period and a notification tap that opens a Play Store developer page instead of the
 * game. Both classes post with id 1 through WELCOME_NOTIFICATION, so whichever notifies later
 * replaces the other's notification.
 */
package com.garrafen.mahjongsolitairegame;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Receiver2
{
	/**
	 * Seven days in milliseconds, the repeat interval Mahjong passes to alarm.
	 */
	public static final long	NOTIFICATION_PERIOD		= 7 * AlarmManager.INTERVAL_DAY;
	public static final int		WELCOME_NOTIFICATION	= 1;

	public static void alarm(Context ctx, long renew_time, Class<?> cls)
	{
		Log.i("Receiver", "alarm " + renew_time);
		Intent intent = new Intent(ctx, cls);
		// Must match the action LoopAlarm2 checks, or its broadcasts are ignored.
		intent.setAction("myaction2");
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		
		if (renew_time > 0){
			try {
				// Same fixed-start scheme as Receiver1, only with a different first trigger
				// instant.
				am.setRepeating(AlarmManager.RTC_WAKEUP, new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse("2015-03-25 18:00:00").getTime(), renew_time, sender);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}  
	}

	public static void onText(Context ctx, int type, String text, int iconResId, long base)
	{
		if (ctx == null)
		{
			return;
		}

		NotificationManager mNotificationMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		if (text != null)
		{
			Notification notification = new Notification(R.drawable.ic_launcher, text, 0);
			notification.icon = iconResId;
			if (type == WELCOME_NOTIFICATION)
			{
				PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, createIntent(ctx, Mahjong.class),
						PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(ctx, text, ctx.getString(R.string.app_name), contentIntent);
				notification.defaults = Notification.DEFAULT_ALL;
			}
			mNotificationMgr.notify(type, notification);
		}
		else
			mNotificationMgr.cancel(type);
	}

	// Opens the developer's store page instead of the game
	static Intent createIntent(Context ctx, Class<?> cls)
	{
		// ctx and cls are ignored; onText wraps the returned view intent as the notification's tap
		// action.
		String strDeveloper = "SampleStudio";
		return new Intent(Intent.ACTION_VIEW,
		Uri.parse(String.format("https://play.google.com/store/apps/developer?id=%s", strDeveloper)));
	}
}
