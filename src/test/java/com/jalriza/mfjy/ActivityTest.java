package com.jalriza.mfjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aifeng.library.AFSDK;
import com.aifeng.library.RendererLoader;
import com.evrovo.rtpollingdemo.PollingService;
import com.evrovo.rtpollingdemo.PollingUtils;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashOpensMainActivityAndFinishes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.BLACK, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // The splash shows a black view and starts nothing until two seconds have passed.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainActivityHostsUnityForwardsLifecycleAndInput() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(1, ShadowLog.getLogsForTag("GCloudVoice").size());

        controller.pause();
        assertEquals(1, GameHost.channelCalls("onPause").size());
        // Touch and key input are both reported as handled.
        assertTrue(main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        controller.stop().destroy();
        assertEquals(1, GameHost.channelCalls("onDestroy").size());
        // Destroying saves Enabled as "true", which the polling service needs before it shows
        // reminders.
        assertEquals("true", app.getSharedPreferences("NotifySharedPreferences", Context.MODE_PRIVATE).getString("Enabled", null));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    /** Robolectric's download cursor has no media type column; this answers from the request. */
    @Implements(DownloadManager.class)
    public static class ShadowMediaTypeDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // String.valueOf turns a missing media type into "null" instead of failing.
            return String.valueOf(shadowOf(getRequest(id)).getMimeType());
        }
    }

    @Test
    @Config(shadows = ShadowMediaTypeDownloadManager.class)
    public void startupClearsRemindersRegistersReceiversAndLoadsGpuInfoOnce() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification and a polling alarm exist beforehand so the test shows that startup
        // clears both.
        notifications.notify(0, new Notification());
        PollingUtils.startPollingService(app, 60, PollingService.class, PollingService.ACTION);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // With no stored GPU extensions, startup opens RendererLoader to collect them.
        assertEquals(RendererLoader.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The level is taken as a percentage of the scale: 30 of 200 gives "15".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://localhost/update.apk"))
                .setMimeType("application/vnd.android.package-archive");
        long id = downloads.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A finished download is opened with ACTION_VIEW and its media type.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15", AFSDK.getInstance().getValue("Battery_Level"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());

        // Once EXTENSIONS is stored, a second launch starts nothing, so the GPU info is gathered
        // only once.
        app.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).edit().putString("EXTENSIONS", "GL_OES_x").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rendererStoresTheGlExtensionsAndCloses() {
        RendererLoader loader = Robolectric.buildActivity(RendererLoader.class).setup().get();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") && (int) args[0] == GL10.GL_EXTENSIONS
                        ? "GL_OES_depth24 GL_OES_rgb8" : null);

        new RendererLoader.InfoRenderer(loader).onSurfaceCreated(gl, null);

        assertEquals("GL_OES_depth24 GL_OES_rgb8",
                app.getSharedPreferences("GPUinfo", Context.MODE_PRIVATE).getString("EXTENSIONS", null));
        // The loader closes itself after saving the extensions.
        assertTrue(loader.isFinishing());
    }
}
