/*
 * Hosts the Unity game view as this activity's whole content and relays lifecycle callbacks, focus
 * and configuration changes, and input events to it and to the AFSDK singleton. onCreate builds
 * the UnityPlayer before initLibrary registers the battery and download-complete receivers. It
 * also clears this app's notifications and launches RendererLoader when no GPU data is stored.
 * onDestroy unregisters those same receiver instances and then quits the player, so registration
 * and teardown must stay paired.
 */
package com.jalriza.mfjy;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.aifeng.library.AFSDK;
import com.aifeng.library.BatteryReceiver;
import com.aifeng.library.DownloadDoneReceiver;
import com.aifeng.library.RendererLoader;
import com.aifeng.library.SupportClass;
import com.evrovo.rtpollingdemo.PollingService;
import com.evrovo.rtpollingdemo.PollingUtils;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

/**
 * 负责与Unity之间交互的桥梁，也是游戏运行的入口
 *
 */
public class MainActivity extends Activity {
    /**
     * Assigned in onCreate; the input and lifecycle overrides below dereference it without a null
     * check, so they rely on onCreate having already run.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Returns a fully transparent color; SplashActivity's method of the same name returns black
     * instead.
     */
    public int getBackgroundColor(){
        return Color.TRANSPARENT;
    }

    /**
     * Kept in fields so destroyStuff unregisters the very instances registered in initLibrary;
     * unregistering an instance that was never registered throws IllegalArgumentException.
     */
    private BatteryReceiver batteryReceiver;
    private DownloadDoneReceiver downloadDoneReceiver;

    /**
     * Called once from onCreate, after setContentView. The two receivers are registered here and
     * unregistered in onDestroy.
     */
    private void initLibrary(){
        batteryReceiver = new BatteryReceiver();
        this.registerReceiver(batteryReceiver, new IntentFilter(
                "android.intent.action.BATTERY_CHANGED"));

        downloadDoneReceiver = new DownloadDoneReceiver();
        this.registerReceiver(downloadDoneReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        // Cancels every notification this app has posted, then asks PollingUtils to stop
        // PollingService under its ACTION.
        NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        PollingUtils.stopPollingService(this,PollingService.class, PollingService.ACTION);

        //尚未记录GPU信息时启动RendererLoader
        SharedPreferences prefs = this.getSharedPreferences(
                "GPUinfo", Context.MODE_PRIVATE);
        String valueStr = prefs.getString("EXTENSIONS", null);
        // isEmpty treats both a missing key (null) and an empty string as "not recorded", so
        // RendererLoader starts in either case; once a non-empty EXTENSIONS value is saved, later
        // launches skip it.
        if (TextUtils.isEmpty(valueStr)) {
            Intent intent = new Intent();
            intent.setClass(this, RendererLoader.class);
            this.startActivity(intent);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity here; single down and up events take
        // the normal dispatch path and arrive at onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        AFSDK.getInstance().Android_OnConfigurationChanged();
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        if (hasFocus) {
            AFSDK.getInstance().Android_GetFocus();
        } else {
            AFSDK.getInstance().Android_LostFocus();
        }
    }
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must be called before any content is added, so it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        // The "hide_status_bar" setting defaults to true when absent, which makes the window
        // fullscreen.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The Unity view is installed and focused before initLibrary runs, so a RendererLoader
        // started there opens on top of the game.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        initLibrary();
        AFSDK.getInstance().Android_OnCreate(mUnityPlayer.getContext());

        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
    }
    @Override protected void onNewIntent(Intent intent)
    {
        AFSDK.getInstance().Android_OnNewIntent(intent);
        super.onNewIntent(intent);
    }
    @Override protected void onDestroy ()
    {
        AFSDK.getInstance().Android_OnDestroy();
        destroyStuff();

        // Receivers are released and orientation reset before the player quits and the framework
        // finishes destruction.
        mUnityPlayer.quit();
        super.onDestroy();
    }
    private void destroyStuff(){
        SupportClass.A_SetNotifyEnabled(true);
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(downloadDoneReceiver);

        // Asks for portrait orientation while the activity is being torn down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override protected void onPause()
    {
        AFSDK.getInstance().Android_OnPause();
        super.onPause();
        // The player pauses last, after the SDK and framework; onResume mirrors this with the SDK
        // first and the player resumed last.
        mUnityPlayer.pause();
    }
    @Override protected void onResume()
    {
        AFSDK.getInstance().Android_OnResume();
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AFSDK.getInstance().Android_OnRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AFSDK.getInstance().Android_OnStart();
    }

    @Override
    protected void onStop() {
        AFSDK.getInstance().Android_OnStop();
        super.onStop();
    }

    @Override protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        AFSDK.getInstance().Android_OnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode,resultCode,data);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent ev) {
        // Whatever injectEvent returns is reported as whether the event was handled, here and in
        // the touch and key handlers below.
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The SDK is notified of every key press, but only Unity's result decides whether the
        // event counts as handled.
        AFSDK.getInstance().Android_onKeyDown(keyCode, event);
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onBackPressed(){
        AFSDK.getInstance().Android_OnBackPressed();
        super.onBackPressed();
    }
    /**
     * Does nothing here; SplashActivity's method of the same name launches this activity.
     */
    public void onSplashStop(){

    }
}
