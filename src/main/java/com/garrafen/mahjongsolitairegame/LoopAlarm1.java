/*
 * Shows the daily reminder notification through Receiver1.onText when the repeating broadcast set
 * by Receiver1.alarm arrives with action "myaction"; other actions are ignored.
 */
package com.garrafen.mahjongsolitairegame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoopAlarm1 extends BroadcastReceiver
{
	private static String notificationText="You have pending Mahjong game!";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("myaction"))
		{
			Receiver1.onText(context, Receiver1.WELCOME_NOTIFICATION, notificationText, R.drawable.ic_launcher, 0);
		}

	}
}
