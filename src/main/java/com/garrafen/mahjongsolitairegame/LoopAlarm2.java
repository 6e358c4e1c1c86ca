/*
 * Shows the weekly ranking notification through Receiver2.onText when the repeating broadcast set
 * by Receiver2.alarm arrives with action "myaction2"; other actions are ignored.
 */
package com.garrafen.mahjongsolitairegame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoopAlarm2 extends BroadcastReceiver
{
	private static String notificationText="Check Every Week's Mahjong Ranking!";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("myaction2"))
		{
			Receiver2.onText(context, Receiver2.WELCOME_NOTIFICATION, notificationText, R.drawable.ic_launcher, 0);
		}

	}
}
