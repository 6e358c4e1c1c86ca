/*
 * Schedules the daily reminder and posts it: alarm registers a repeating wake-up broadcast to the
 * given receiver class, and onText, called by that receiver, builds a notification whose tap
 * reopens the Mahjong activity. Passing null text instead cancels the notification with that id.
 */
package com.garrafen.mahjongsolitairegame;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Receiver1
{
	public static final long	NOTIFICATION_PERIOD		= AlarmManager.INTERVAL_DAY;
	public static final int		WELCOME_NOTIFICATION	= 1;

	public static void alarm(Context ctx, long renew_time, Class<?> cls)
	{
		Log.i("Receiver", "alarm " + renew_time);
		Intent intent = new Intent(ctx, cls);
		intent.setAction("myaction");

		// The same request code, component and action give the same PendingIntent on each call,
		// which is what lets the cancel below remove an alarm set earlier.
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		// A period of zero or less only cancels the existing alarm.
		if (renew_time > 0){
			try {
				// The first trigger is a fixed instant parsed in the device's time zone; later
				// triggers follow every renew_time milliseconds from it.
				am.setRepeating(AlarmManager.RTC_WAKEUP,new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse("2015-05-24 18:00:00").getTime(), renew_time, sender);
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

	static Intent createIntent(Context ctx, Class<?> cls)
	{
		Intent intent = new Intent();
		intent.setClass(ctx, cls);
		// Needed because the activity is started from a notification, outside any activity task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
