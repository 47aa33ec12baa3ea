package com.belsanex.cn.ganga.ccpay.stub;

import static com.jalriza.mfjy.GameHost.channelCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineApplication;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkUser;
import com.jalriza.mfjy.GameHost;
import com.jalriza.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Every callback adds exactly one entry here, in arrival order, and the tests compare the
     * whole list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private final SFOnlinePayResultListener payCallback = new SFOnlinePayResultListener() {
        @Override
        public void onSuccess(String msg) {
            heard.add("success " + msg);
        }

        @Override
        public void onFailed(String msg) {
            heard.add("failed " + msg);
        }

        @Override
        public void onOderNo(String orderNo) {
            // Only the order number's length is recorded because the number changes on every run.
            // The order tests expect 32 characters.
            heard.add("order " + orderNo.length());
        }
    };

    private final SFOnlineLoginListener userListener = new SFOnlineLoginListener() {
        @Override
        public void onLogout(Object extraData) {
            heard.add("logout");
        }

        @Override
        public void onLoginSuccess(SFOnlineUser user, Object extraData) {
            heard.add(user.getId() + " " + user.getName() + " " + user.getToken() + " " + extraData);
        }

        @Override
        public void onLoginFailed(String failureCode, Object extraData) {
            heard.add(failureCode + " " + extraData);
        }
    };

    @Test
    public void applicationLifecycleReachesTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // The attach and create calls already ran when Robolectric built this application, so each
        // is counted once before the test acts.
        assertTrue(app instanceof SFOnlineApplication);
        assertEquals(1, channelCalls("attachBaseContext").size());
        assertEquals(1, channelCalls("onCreate").size());
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        assertEquals(1, channelCalls("onConfigurationChanged").size());
        assertEquals(1, channelCalls("onTerminate").size());
    }

    @Test
    public void setDataParsesTheRoleAndTypeOneCarriesOnlyTheServer() {
        // dataSet is static and shared between tests, so each test sets it first.
        ExtendImpl.dataSet = false;
        // A level that is not a number makes parsing fail, and dataSet stays false.
        new ExtendImpl().setData(activity, "roleInfo", "{\"roleLevel\":\"ten\"}");
        assertFalse(ExtendImpl.dataSet);
        new ExtendImpl().setData(activity, "roleInfo", "{\"roleId\":\"9\",\"roleName\":\"mage\",\"roleLevel\":\"30\","
                + "\"zoneId\":\"4\",\"zoneName\":\"S4\",\"roleCTime\":\"1700\",\"roleLevelMTime\":\"1800\","
                + "\"balance\":\"55\",\"vip\":\"2\"}");
        assertTrue(ExtendImpl.dataSet);
        assertTrue(channelCalls("submitExtraData").isEmpty());
        assertEquals("type=4 server=4/S4 role=9/mage level=30 vip=2 money=55 gender=1 created=1700 levelUp=1800",
                ExtendImpl.buildPlayUserInfo(4).toString());
        // Type 1 keeps only the server fields. The role fields fall to null or zero.
        assertEquals("type=1 server=4/S4 role=null/null level=0 vip=null money=0 gender=0 created=0 levelUp=0",
                ExtendImpl.buildPlayUserInfo(1).toString());

        // The event name is matched after trimming and regardless of case, so " LevelUp " still
        // submits the type 4 info.
        new ExtendImpl().setData(activity, " LevelUp ", "{}");
        assertEquals(List.of("submitExtraData " + ExtendImpl.buildPlayUserInfo(4)), channelCalls("submitExtraData"));
        // Bad JSON clears dataSet and submits nothing, so the count stays at one.
        new ExtendImpl().setData(activity, "levelUp", "not json");
        assertFalse(ExtendImpl.dataSet);
        assertEquals(1, channelCalls("submitExtraData").size());
    }

    private CCPayActivity payScreen() {
        Intent intent = new Intent().putExtra("price", "6").putExtra("orderid", "o1").putExtra("itemname", "gem");
        return Robolectric.buildActivity(CCPayActivity.class, intent).setup().get();
    }

    @Test
    public void payCodesReachTheCallbackAndCloseTheScreenUnknownCodesLeaveItOpen() {
        ExtendImpl.dataSet = true;
        // 299 is none of the four known codes, so a pay screen built here stays open until a
        // result is fed in by hand.
        CCPaySdk.getInstance().setPayResult(299);
        try {
            // 200 is success, 201 fail, 202 unknown and 203 cancel. Each one closes the screen.
            int[] codes = {200, 201, 202, 203};
            String[] outcomes = {"success success", "failed fail", "failed unknown", "failed cancel"};
            for (int i = 0; i < codes.length; i++) {
                CCPayActivity screen = payScreen();
                assertFalse(screen.isFinishing());
                CCPayActivity.setOnlinePayResultListener(payCallback);
                new PayResultListener(screen).onPayResult(codes[i], "o1", "");
                assertTrue(screen.isFinishing());
                // heard.get(i) works only because each round adds exactly one entry.
                assertEquals(outcomes[i], heard.get(i));
            }
        } finally {
            // The pay SDK is a single shared instance. Restoring 203 keeps other pay screens
            // answering as the other tests expect.
            CCPaySdk.getInstance().setPayResult(203);
        }
    }

    @Test
    public void payScreenWithoutRoleDataClosesWithoutPaying() {
        ExtendImpl.dataSet = false;
        // Without role data the pay screen closes at once and never reaches pay4OLGame.
        assertTrue(payScreen().isFinishing());
        assertTrue(channelCalls("pay4OLGame").isEmpty());
    }

    private String payScreenPrice() throws InterruptedException {
        Intent pay = GameHost.awaitStarted(CCPayActivity.class);
        assertEquals("gem", pay.getStringExtra("itemname"));
        return pay.getStringExtra("price");
    }

    @Test
    public void chargeAndPayExtendCreateTheOrderAndPriceItInYuan() throws Exception {
        StandInServer.start();
        PayInfo payInfo = new PayInfo();
        // unitPrice is in hundredths, so 150 is shown as the price "1.5".
        payInfo.unitPrice = 150;
        payInfo.itemName = "gem";
        payInfo.payCallback = payCallback;
        new AdapterFactory().charger().charge(activity, payInfo);
        assertEquals("1.5", payScreenPrice());
        assertTrue(payInfo.isCharge);

        PayExtendInfo extendInfo = new PayExtendInfo();
        extendInfo.unitPrice = 150;
        // The extend price is unitPrice times defaultCount: 150 × 4 = 600, shown as "6".
        extendInfo.defaultCount = 4;
        extendInfo.itemName = "gem";
        extendInfo.payCallback = payCallback;
        new PayExtendFactory().payExtend(activity, extendInfo);
        assertEquals("6", payScreenPrice());
        assertEquals(List.of("order 32", "order 32"), heard);
    }

    @Test
    public void loginListenerMakesAUrlSafeTokenAndReportsFailureAndCancel() {
        UserManagerImpl manager = new UserManagerImpl();
        manager.setUserListener(activity, userListener);
        LoginListener listener = new LoginListener(manager, activity, "extra");

        // In standard Base64 "???>>>" is "Pz8/Pj4+". The expected token has "_" and "-" where that
        // has "/" and "+".
        listener.onLoginSuccess(new SdkUser("u1", "name1", "???>>>"));
        listener.onLoginFail("timeout");
        listener.onLoginCancel();

        assertEquals(List.of("u1 name1 Pz8_Pj4-_V106 extra", "failed reson:timeout", "cancel extra"), heard);
        // A successful login shows the floating window once. Failure and cancel do not.
        assertEquals(1, channelCalls("showFloating").size());
    }

    @Test
    public void logoutClearsTheLoginFlagAndTellsTheUserListener() {
        UserManagerImpl manager = new UserManagerImpl();
        manager.setUserListener(activity, userListener);
        new ActivityStubImpl().onCreate(activity);
        // loginEnabled is static. It is set here so the test can show that logout clears it.
        UserManagerImpl.loginEnabled = true;

        manager.logout(activity, null);

        assertFalse(UserManagerImpl.loginEnabled);
        assertEquals(List.of("logout"), heard);
        assertEquals(1, channelCalls("dismissFloating").size());
    }
}
