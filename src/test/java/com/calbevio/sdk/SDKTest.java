package com.calbevio.sdk;

import static com.jalriza.mfjy.GameHost.channelCalls;
import static com.jalriza.mfjy.GameHost.messages;
import static com.jalriza.mfjy.GameHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.aifeng.library.AFSDK;
import com.belsanex.cn.ganga.ccpay.stub.CCPayActivity;
import com.jalriza.mfjy.GameHost;
import com.jalriza.mfjy.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
    private final AFSDK sdk = AFSDK.getInstance();
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Each test starts from a freshly launched MainActivity, so the messages begin with the
        // init "1000".
        main = GameHost.launch();
    }

    private void login() throws InterruptedException {
        sdk.callFunction("Fun_Login");
        // 1002 is what the game is told after a successful login.
        assertTrue(runUntil(() -> messages().contains("1002")));
    }

    private void setRole(String level, String vip, String money) {
        sdk.setValue("Game_Role_Id", "77");
        sdk.setValue("Game_Role_Name", "hero");
        sdk.setValue("Game_Server_Id", "5");
        sdk.setValue("Game_Server_Name", "S5");
        sdk.setValue("Game_Role_Level", level);
        sdk.setValue("Game_Role_Vip_Level", vip);
        sdk.setValue("Game_Role_Money", money);
    }

    private List<String> submittedTypes() {
        List<String> types = new ArrayList<>();
        for (String call : channelCalls("submitExtraData")) {
            // Takes the value after "type=" up to the next space, e.g. "4" from "type=4
            // server=...".
            types.add(call.substring(call.indexOf("type=") + 5, call.indexOf(' ', call.indexOf("type="))));
        }
        return types;
    }

    /** Charges as the game does and returns the pay screen's intent. */
    private Intent charge(String coins, String coinType) throws InterruptedException {
        sdk.setValue("Game_Charge_Money", coins);
        sdk.setValue("Game_Charge_CoinType", coinType);
        sdk.setValue("Game_Charge_Cpid", "cp-" + coins);
        sdk.callFunction("Fun_Charge");
        // Waits for the pay screen to start, which happens only after the order is created.
        return GameHost.awaitStarted(CCPayActivity.class);
    }

    @Test
    public void creationRegistersFunctionsAndInitTellsTheGame1000() {
        assertEquals(List.of("1000"), messages());
    }

    @Test
    public void loginGoesThroughTheChannelAndTheTokenCheck() throws Exception {
        login();
        assertEquals(1, channelCalls("login").size());
        // The uid the game sees has the prefix "36_". The token check sends the bare 10001.
        assertEquals("36_10001", sdk.getValue("Game_Sdk_Uid"));

        Field name = SDK.class.getDeclaredField("mUsername");
        name.setAccessible(true);
        // mUsername is private and static. A name containing "&" and "=" shows that the query
        // parameter is encoded and reads back whole.
        name.set(null, "Tom & Jerry=1");
        HttpServer server = GameHost.serve("{\"valid\":\"true\"}".getBytes(StandardCharsets.UTF_8));
        try {
            sdk.setValue("Client_Url", "http://127.0.0.1:" + server.getAddress().getPort());
            sdk.callFunction("Fun_Login");
            // A third message, a second 1002, shows the token check answered valid.
            assertTrue(runUntil(() -> messages().size() == 3));
        } finally {
            server.stop(0);
        }
        // The last request recorded is the token check.
        Uri sent = Uri.parse(GameHost.requests.get(GameHost.requests.size() - 1).toString());
        assertEquals("Tom & Jerry=1", sent.getQueryParameter("name"));
        assertEquals("10001", sent.getQueryParameter("uid"));
    }

    @Test
    public void checkSessionOfALoggedInUserGives1006() throws Exception {
        login();
        sdk.callFunction("Fun_CheckSession");
        assertTrue(runUntil(() -> messages().contains("1006")));
    }

    @Test
    public void switchAccountLogsOutWith1008AndLogsInAgain() throws Exception {
        login();
        sdk.callFunction("Fun_SwitchAccount");
        // Switching sends 1008 twice, clears the uid and logs out once. It then logs in again by
        // itself, so a second 1002 follows.
        assertEquals(List.of("1000", "1002", "1008", "1008"), messages());
        assertEquals("", sdk.getValue("Game_Sdk_Uid"));
        assertEquals(1, channelCalls("logout").size());
        assertTrue(runUntil(() -> Collections.frequency(messages(), "1002") == 2));
        assertEquals(2, channelCalls("login").size());
    }

    @Test
    public void quitReportsExitAndFinishesTheGame() {
        sdk.callFunction("Fun_QuitDialog");
        // Quitting submits type 5 before the app is killed.
        assertEquals(List.of("5"), submittedTypes());
        assertEquals(1, channelCalls("killApp").size());
        assertTrue(main.isFinishing());
        List<String> exitOrder = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("onSDKExit") || item.msg.startsWith("killApp ")) {
                exitOrder.add(item.msg);
            }
        }
        // onSDKExit must be logged before killApp.
        assertEquals(List.of("onSDKExit", "killApp MainActivity"), exitOrder);
    }

    @Test
    public void userCenterShowsItsToast() {
        sdk.callFunction("Fun_EnterUserCenter");
        // The toast is posted to the main looper, which is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请通过悬浮窗进行操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargeCreatesTheOrderAndTheUnpaidAnswerClosesThePayScreen() throws Exception {
        setRole("12", "3", "100");
        // Entering the game supplies the role data the pay screen needs. Without it the screen
        // closes without paying.
        sdk.callFunction("Fun_OnEnterGame");
        Intent pay = charge("600", "1");
        // The progress dialog is closed once the order exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The price is the coins divided by ten, so 600 gives "60". The item name is the coins
        // plus the coin-type name.
        assertEquals("60", pay.getStringExtra("price"));
        assertEquals("600元宝", pay.getStringExtra("itemname"));
        assertEquals(32, pay.getStringExtra("orderid").length());

        CCPayActivity screen = Robolectric.buildActivity(CCPayActivity.class, pay).setup().get();
        assertEquals(1, channelCalls("pay4OLGame").size());
        // The pay SDK's default answer is 203 (cancel), which closes the screen.
        assertTrue(channelCalls("pay4OLGame").get(0).endsWith("-> 203"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roleReportsSubmitTheirTypes() {
        setRole("12", "3", "100");
        sdk.callFunction("Fun_OnRoleCreate");
        assertEquals(List.of("2"), submittedTypes());
        sdk.callFunction("Fun_OnEnterGame");
        // Entering the game submits types 1 and 3, in that order, and level-up submits 4.
        assertEquals(List.of("2", "1", "3"), submittedTypes());
        sdk.callFunction("Fun_OnRoleLevelUp");
        assertEquals(List.of("2", "1", "3", "4"), submittedTypes());
        assertTrue(channelCalls("submitExtraData").get(3).contains("role=77/hero level=12 vip=3 money=100"));
    }

    @Test
    public void emptyRoleFieldsGetTheirDefaults() {
        setRole("", "", "");
        sdk.callFunction("Fun_OnRoleLevelUp");
        // An empty level, vip and money become 1, 0 and 0.
        assertTrue(channelCalls("submitExtraData").get(0).contains("level=1 vip=0 money=0"));
    }

    @Test
    public void chargePriceDropsTheFractionAndCoinTypesNameTheProduct() throws Exception {
        sdk.callFunction("Fun_OnEnterGame");
        // Fractions are dropped: 605 coins price at "60" rather than 60.5, and 6480 at "648". Coin
        // types 1 and 7 get the same name.
        String[][] cases = {{"605", "201", "60", "605月卡"}, {"980", "202", "98", "980至尊卡"},
                {"980", "301", "98", "980成长基金"}, {"60", "401", "6", "60百倍返利"}, {"6480", "7", "648", "6480元宝"}};
        for (String[] c : cases) {
            Intent pay = charge(c[0], c[1]);
            assertEquals(c[2], pay.getStringExtra("price"));
            assertEquals(c[3], pay.getStringExtra("itemname"));
        }
    }

    @Test
    public void falseAnswersBadJsonAndAClosedPortGive1003And1007() throws Exception {
        int closedPort = GameHost.closedPort();
        HttpServer refusing = GameHost.serve("{\"valid\":\"false\"}".getBytes(StandardCharsets.UTF_8));
        HttpServer broken = GameHost.serve("<html>".getBytes(StandardCharsets.UTF_8));
        try {
            String[] urls = {"http://127.0.0.1:" + refusing.getAddress().getPort(),
                    "http://127.0.0.1:" + broken.getAddress().getPort(), "http://127.0.0.1:" + closedPort};
            int round = 0;
            for (String url : urls) {
                round++;
                // checks is a fixed copy for the lambda. Messages accumulate across urls, so each
                // expected count is one higher than the last.
                int checks = round;
                sdk.setValue("Client_Url", url);
                sdk.callFunction("Fun_Login");
                assertTrue(url, runUntil(() -> Collections.frequency(messages(), "1003") == checks));
                sdk.callFunction("Fun_CheckSession");
                assertTrue(url, runUntil(() -> Collections.frequency(messages(), "1007") == checks));
            }
            // No failing answer ever reports a successful login or session.
            assertFalse(messages().contains("1002"));
            assertFalse(messages().contains("1006"));
        } finally {
            refusing.stop(0);
            broken.stop(0);
        }
    }

    @Test
    public void ownExitDialogConfirmsOrCancels() {
        // When the channel provides no exit dialog, the SDK shows its own.
        new SdkExitCallback().onNoExiterProvide();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and leaves the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        new SdkExitCallback().onNoExiterProvide();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Confirm logs out and finishes the game.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, channelCalls("logout").size());
        assertTrue(main.isFinishing());
    }
}
