package com.evrovo.rtpollingdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final SharedPreferences reminders = app.getSharedPreferences("NotifySharedPreferences", Context.MODE_PRIVATE);
    private String key;

    @Before
    public void setClock() {
        // Robolectric's wall clock starts at the epoch
        Duration sinceEpoch = Duration.ofMinutes(9 * 60 + 5);
        ShadowSystemClock.advanceBy(sinceEpoch);
        LocalTime now = Instant.EPOCH.plus(sinceEpoch).atZone(ZoneId.systemDefault()).toLocalTime();
        // The key is hour and minute without zero padding, in the default zone: "9_5" when that
        // zone is UTC.
        key = now.getHour() + "_" + now.getMinute();
    }

    private CharSequence shownTitle() {
        return notifications.getActiveNotifications().length == 0 ? null
                : notifications.getActiveNotifications()[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void alarmStartsThePollThatPostsTheCurrentReminderAndDropsAfterEntries() throws Exception {
        // An entry reads prefix_title_text. "after" entries are removed once handled.
        reminders.edit().putString("Enabled", "true").putString(key, "after_Daily gift_Come back for it").commit();
        PollingUtils.startPollingService(app, 60, PollingService.class, PollingService.ACTION);

        // Fires the scheduled alarm, then starts the service it named.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        Robolectric.buildService(PollingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 5000;
        // The poll runs on its own thread. This waits up to 5 s for the entry to be removed.
        while (reminders.contains(key) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        assertEquals("Daily gift", shownTitle().toString());
        assertFalse(reminders.contains(key));
    }

    private void poll(String entry, String enabled) {
        // Cleared so that shownTitle sees only this poll's notification.
        notifications.cancelAll();
        reminders.edit().putString("Enabled", enabled).putString(key, entry).commit();
        PollingService service = Robolectric.buildService(PollingService.class).create().get();
        // Calling run() directly keeps the poll on the test thread, so no waiting is needed.
        service.new PollingThread().run();
    }

    @Test
    public void entriesOfTwoOrThreePiecesEmptyFieldsAndDisabledReminders() {
        // With two pieces the first one is the title, and the entry is kept.
        poll("Energy_Full again", "true");
        assertEquals("Energy", shownTitle().toString());
        assertTrue(reminders.contains(key));

        // "at" entries are shown but kept.
        poll("at_Boss_Starts now", "true");
        assertEquals("Boss", shownTitle().toString());
        assertTrue(reminders.contains(key));

        // An empty title shows nothing and keeps the entry.
        poll("after__Starts now", "true");
        assertNull(shownTitle());
        assertTrue(reminders.contains(key));

        // With reminders disabled nothing is shown, yet the entry is still removed.
        poll("after_Boss_Starts now", "false");
        assertNull(shownTitle());
        assertFalse(reminders.contains(key));
    }
}
