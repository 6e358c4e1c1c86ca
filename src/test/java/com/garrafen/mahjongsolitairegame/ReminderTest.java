/*
 * Checks the two repeating reminders the game arms at launch. Each alarm is found by its broadcast
 * action and its schedule is compared; then its PendingIntent is sent and the looper idled, so the
 * receiver posts its notification. Both reminders post under id 1, so firing the weekly one after
 * the daily one leaves a single notification. Receiver1 and Receiver2 are also called directly, to
 * show that a renew time of 0 cancels only their own alarm and that null text cancels the
 * notification.
 */
package com.garrafen.mahjongsolitairegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private Context app;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void launch() throws ClassNotFoundException {
		Start.launch();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Matches on the action of the intent saved in each alarm's PendingIntent and returns null
	 * when none matches.
	 */
	private ScheduledAlarm alarm(String action) {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction()))
				return alarm;
		return null;
	}

	/** Checks what the game armed, delivers the alarm's broadcast, and returns what it posted. */
	private Notification fire(String action, String firstDue, long period, Class<?> receiver) throws Exception {
		ScheduledAlarm alarm = alarm(action);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// SimpleDateFormat parses in the JVM's default time zone, so the expected millisecond
		// value shifts with that zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(firstDue).getTime(), alarm.triggerAtTime);
		assertEquals(period, alarm.interval);
		assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// send() delivers the broadcast to the receiver class named in the intent; idling lets its
		// onReceive run.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one notification must exist after each fire, and it is read back by id 1.
		assertEquals(1, notifications.size());
		return notifications.getNotification(1);
	}

	private static void assertPosted(String text, Notification notification) {
		assertEquals(R.drawable.ic_launcher, notification.icon);
		assertEquals(text, notification.tickerText.toString());
		assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Mahjong", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Notification.DEFAULT_ALL, notification.defaults);
	}

	@Test
	public void dailyReminderOpensTheGame() throws Exception {
		// 86400000 ms is one day (24 * 60 * 60 * 1000).
		Notification daily = fire("myaction", "2015-05-24 18:00", 86400000L, LoopAlarm1.class);
		assertPosted("You have pending Mahjong game!", daily);
		Intent tap = shadowOf(daily.contentIntent).getSavedIntent();
		assertEquals(Mahjong.class.getName(), tap.getComponent().getClassName());
		// Only NEW_TASK is set; Android needs it to start an activity from a receiver's context.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, tap.getFlags());
	}

	@Test
	public void weeklyReminderReplacesTheDailyOneAndOpensTheStorePage() throws Exception {
		fire("myaction", "2015-05-24 18:00", 86400000L, LoopAlarm1.class);
		// 604800000 ms is seven days (7 * 86400000). The notification count stays at 1 here, so
		// this post replaces the daily one.
		Notification weekly = fire("myaction2", "2015-03-25 18:00", 604800000L, LoopAlarm2.class);
		assertPosted("Check Every Week's Mahjong Ranking!", weekly);
		Intent tap = shadowOf(weekly.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"), tap.getData());
	}

	@Test
	public void otherActionsPostNothing() {
		// The receiver classes are right but the action is not, and both receivers must ignore it.
		app.sendBroadcast(new Intent("other").setClass(app, LoopAlarm1.class));
		app.sendBroadcast(new Intent("other").setClass(app, LoopAlarm2.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications.size());
	}

	@Test
	public void zeroRenewTimeCancelsOnlyItsOwnAlarm() {
		// A renew time of 0 removes the myaction alarm and leaves myaction2 armed.
		Receiver1.alarm(app, 0, LoopAlarm1.class);
		assertNull(alarm("myaction"));
		assertNotNull(alarm("myaction2"));

		Receiver2.alarm(app, 0, LoopAlarm2.class);
		// Nothing is left once both are cancelled, so the launch armed only these two alarms.
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void nullTextCancelsTheNotification() throws Exception {
		fire("myaction", "2015-05-24 18:00", 86400000L, LoopAlarm1.class);
		// Null text cancels the posted notification instead of posting a new one.
		Receiver1.onText(app, Receiver1.WELCOME_NOTIFICATION, null, 0, 0);
		assertEquals(0, notifications.size());
	}
}
