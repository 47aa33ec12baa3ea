package com.jalriza.mfjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.aifeng.library.AFSDK;
import com.jalriza.standin.StandInServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in Robolectric, its host, as Android would, and plays the game's part
 * with a few AFSDK calls. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The running test application; its package manager supplies the launch intent and its shadow
     * records every activity started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private int messagesShown;

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        // Advances the main looper's clock, not real time, by two seconds so delayed posts from
        // the launch screen run before its started intent is read; that intent is null if none was
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing());
        Activity main = open(started);
        // Drains every other started intent so that the pay screen's is the next one read after
        // Fun_Charge.
        printStarted();

        AFSDK sdk = AFSDK.getInstance();
        play("Fun_Init");
        play("Fun_Login");
        sdk.setValue("Game_Role_Id", "1001");
        sdk.setValue("Game_Role_Name", "hero");
        sdk.setValue("Game_Role_Level", "12");
        sdk.setValue("Game_Server_Id", "3");
        sdk.setValue("Game_Server_Name", "S3");
        play("Fun_OnEnterGame");
        sdk.setValue("Game_Charge_Money", "600");
        sdk.setValue("Game_Charge_CoinType", "1");
        sdk.setValue("Game_Charge_Cpid", "cp-1");
        play("Fun_Charge");
        Activity pay = open(shadowOf(app).getNextStartedActivity());
        System.out.println("pay screen finished: " + pay.isFinishing());
        play("Fun_QuitDialog");
        System.out.println("MainActivity finished: " + main.isFinishing());
    }

    /**
     * The intent must name a component; setup() takes the activity through create, start and
     * resume.
     */
    private Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("screen: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void printStarted() {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("screen started: " + i.getComponent().getShortClassName());
        }
    }

    /** Calls the function as the game does, then runs the main thread for three seconds. */
    private void play(String function) throws InterruptedException {
        System.out.println("game calls " + function);
        AFSDK.getInstance().callFunction(function);
        long end = System.currentTimeMillis() + 3000;
        GameHost.runUntil(() -> System.currentTimeMillis() > end);
        List<String> messages = GameHost.messages();
        // Only the codes logged since the previous call are printed, because messagesShown holds
        // the count already shown.
        for (String code : messages.subList(messagesShown, messages.size())) {
            System.out.println("  message to the game: " + code);
        }
        messagesShown = messages.size();
    }
}
