package com.aifeng.library;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calbevio.sdk.SDK;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The bridge between the Unity game and Java. The game calls callFunction with a name that SDK
 * registered; Java tells the game its result codes through sendEmptyMessage. Values are strings
 * shared by both sides, filled first from the settings file.
 */
public class AFSDK {
    private static final String TAG = "AFSDK";
    private static final String SETTINGS_FILE = "sdk_config.properties";
    private static AFSDK instance;

    private Context mContext;
    private final Map<String, String> mValues = new HashMap<String, String>();
    // function name -> name of SDK's public static method
    private final Map<String, String> mFunctions = new HashMap<String, String>();

    public static synchronized AFSDK getInstance() {
        if (instance == null) {
            instance = new AFSDK();
        }
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    public String getValue(String key) {
        return mValues.get(key);
    }

    public void setValue(String key, String value) {
        mValues.put(key, value);
    }

    public void registerFunction(String funName, String methodName) {
        mFunctions.put(funName, methodName);
    }

    /**
     * The game's entry: runs SDK's public static method registered under funName, with the given
     * arguments.
     */
    public void callFunction(String funName, Object... args) {
        String methodName = mFunctions.get(funName);
        if (methodName == null) {
            Log.d(TAG, "no function registered as " + funName);
            return;
        }
        for (Method method : SDK.class.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(null, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(funName, e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(funName, e.getCause());
                }
                return;
            }
        }
        Log.e(TAG, funName + ": SDK has no method " + methodName + " taking " + args.length + " arguments");
    }

    public void sendEmptyMessage(int code) {
        UnityPlayer.UnitySendMessage("AFSDK", "OnMessage", String.valueOf(code));
    }

    public void ToastMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void Android_OnCreate(Context context) {
        mContext = context;
        loadSettings();
        SDK.globalInit();
        SDK.androidOnCreate();
    }

    private void loadSettings() {
        Properties settings = new Properties();
        try (InputStream in = mContext.getAssets().open(SETTINGS_FILE)) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + SETTINGS_FILE, e);
        }
        for (String key : settings.stringPropertyNames()) {
            mValues.put(key, settings.getProperty(key));
        }
    }

    public void Android_OnStart() {
        callFunction("Fun_Android_On_Start");
    }

    public void Android_OnStop() {
        callFunction("Fun_Android_On_Stop");
    }

    public void Android_OnPause() {
        callFunction("Fun_Android_On_Pause");
    }

    public void Android_OnResume() {
        callFunction("Fun_Android_On_Resume");
    }

    public void Android_OnRestart() {
        callFunction("Fun_Android_On_Restart");
    }

    public void Android_OnDestroy() {
        callFunction("Fun_Android_On_Destroy");
    }

    public void Android_OnNewIntent(Intent intent) {
        callFunction("Fun_Android_On_New_Intent", intent);
    }

    public void Android_OnActivityResult(int requestCode, int resultCode, Intent data) {
        callFunction("Fun_Android_On_Activity_Result", requestCode, resultCode, data);
    }

    public void Android_OnConfigurationChanged() {
        callFunction("Fun_Android_On_Configuration_Changed");
    }

    public void Android_GetFocus() {
        callFunction("Fun_Android_Get_Focus");
    }

    public void Android_LostFocus() {
        callFunction("Fun_Android_Lost_Focus");
    }

    public void Android_onKeyDown(int keyCode, KeyEvent event) {
        callFunction("Fun_Android_On_Key_Down", keyCode, event);
    }

    public void Android_OnBackPressed() {
        callFunction("Fun_Android_On_Back_Pressed");
    }
}
