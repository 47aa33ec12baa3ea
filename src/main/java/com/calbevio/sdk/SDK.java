/*
 * Connects a game host, reached through AFSDK keys and numbered messages, to the datasdk channel
 * SDK for login, session checks, payment, role reports and exit. globalInit and androidOnCreate
 * register this class's method names with AFSDK, and SDK_Init attaches the channel notifiers.
 * androidOnCreate must run before any other call because it sets mActivity and the Volley queue
 * that later calls use. A login success stores the account in static fields and posts CHECK_LOGIN
 * to a main-thread handler, so tryEnterGame asks the game server to confirm the token. All state
 * lives in static fields that notifier callbacks, Volley listeners and the handler share.
 */
package com.calbevio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.aifeng.library.AFSDK;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and nothing here creates an instance, so the class works as a single
 * process-wide bridge.
 */
public class SDK {
    private static Context mContext = null;
	/**
	 * Package-private so the exit listeners can finish it; it stays null until androidOnCreate
	 * assigns the AFSDK context.
	 */
	static Activity mActivity = null;
    private static String mChannelId = null; // 渠道标识 作为mUid 的 前缀

    static String TAG = "SDK_Info";
    /**
     * Created in androidOnCreate; SDK_CheckSession and tryEnterGame add requests to it, so calling
     * either earlier dereferences null.
     */
    private static RequestQueue mHttpQueue = null;
    // 渠道账号id
    private static String mUid = null;
    // 渠道账号id(不加渠道前缀)
    private static String mUidoriginal = null;
    // 渠道账号session
    private static String mSession = null;
    // 渠道账号昵称
    private static String mUsername = null;
    /*渠道账号参数 end*/

    private static final int LOGIN = 1000;
    /**
     * LOGIN and CHECK_LOGIN are what-codes for the local handler only; the numbers passed to
     * AFSDK.sendEmptyMessage are a separate set.
     */
    private static final int CHECK_LOGIN = 1001;

    // 主线程Handler
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler is bound to the main looper, so delayed logins and token checks run on
            // the UI thread whatever thread posted them.
            switch (msg.what) {
                case LOGIN://登录
                    SDK_Login();
                    break;
                case CHECK_LOGIN://判断登录
                    tryEnterGame();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a one-item order and a role snapshot from AFSDK values and passes both to the channel
     * payment call; nothing is returned.
     */
    public static void SDK_ChargeCoin() {
        Log.d(TAG, "!!!! SDK_ChargeCoin");

        String gameRoleId = AFSDK.getInstance().getValue("Game_Role_Id");
		String gameRoleVipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
		String gameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
		String gameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
		String gameServerId = AFSDK.getInstance().getValue("Game_Server_Id");
		String gameServerName = AFSDK.getInstance().getValue("Game_Server_Name");
		String gameRolePartyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name");
        String gameRoleBlance = AFSDK.getInstance().getValue("Game_Role_Money");

		String cpOrderNo = AFSDK.getInstance().getValue("Game_Charge_Cpid");
		String gameProductNum = AFSDK.getInstance().getValue("Game_Charge_Money");
		// Game_Charge_Money must be an integer string; null or other text throws
		// NumberFormatException here, before any order exists.
		int gameMoney = Integer.parseInt(gameProductNum);

 
		// The role creation time is the current epoch milliseconds at the moment of this call, not
		// a value read from the game.
		String gameRoleCreatTime = Long.toString(new Date().getTime());

        // Blank values get defaults: VIP 0, level 1, balance 0. Only the guild name is trimmed
        // first, so a guild of spaces becomes 无帮派 while a level of spaces passes through
        // unchanged.
        String gameRoleVipLevelStr = gameRoleVipLevel != null && !gameRoleVipLevel.equals("")?gameRoleVipLevel : "0";
		String gameRoleLevelStr = gameRoleLevel!=null && !gameRoleLevel.equals("")?gameRoleLevel : "1";
		String gameRolePartyNameStr = gameRolePartyName==null || gameRolePartyName.trim().equals("") ? "无帮派" : gameRolePartyName;
        String gameRoleBlanceStr = gameRoleBlance !=null && !gameRoleBlance.equals("") ? gameRoleBlance : "0";

        String strRate = AFSDK.getInstance().getValue("Rate");
        // A missing Rate throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        float rate = Float.parseFloat(strRate); // 游戏币与金额的兑换比例
        // Float division followed by truncation in setAmount: 600 coins at rate 10 give 60, and 65
        // coins give 6.5, sent as 6.
        float price = gameMoney / rate;

        String payName;
        // Coin types 201, 202, 301 and 401 pick fixed labels, and any other type uses
        // Game_Money_Name; a non-numeric type throws before the switch.
        switch (Integer.parseInt(AFSDK.getInstance().getValue("Game_Charge_CoinType"))) {
            case 201: payName = "月卡"; break;
            case 202: payName = "至尊卡"; break;
            case 301: payName = "成长基金"; break;
            case 401: payName = "百倍返利"; break;
            default: payName = AFSDK.getInstance().getValue("Game_Money_Name"); break;
        }

        String strProductId;   //商品id
        String strProductName;   //商品名

        // The product name is amount followed by label, so 30 coins of type 201 give 30月卡. That
        // same string is the AFSDK key for the product id, so each amount and label pair needs its
        // own key.
        strProductName=(gameMoney+"")+payName;
        strProductId = AFSDK.getInstance().getValue(strProductName);

        OrderInfo info = new OrderInfo();
        info.setAmount((int) price);
        info.setCpOrderID(cpOrderNo);  //cp订单号
        // The count is fixed at 1, so the amount above is the price of the whole order.
        info.setCount(1);
        info.setExtrasParams(cpOrderNo);
        info.setGoodsID(strProductId); //商品id
        info.setGoodsName(strProductName);

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(gameServerId);
        role.setServerName(gameServerName);
        role.setGameRoleName(gameRoleName);
        role.setGameRoleLevel(gameRoleLevelStr);
        role.setGameRoleID(gameRoleId);
        role.setVipLevel(gameRoleVipLevelStr);

        role.setGameBalance(gameRoleBlanceStr); //余额
        role.setPartyName(gameRolePartyNameStr);
        role.setRoleCreateTime(gameRoleCreatTime);

        // Uses mActivity, so androidOnCreate must have run first.
        Payment.getInstance().pay(mActivity, info, role);
    }

	/**
	 * Asks the game server whether the stored session still belongs to the prefixed uid, and
	 * reports the answer to AFSDK as message 1006 or 1007.
	 */
	public static void SDK_CheckSession() {
	    System.out.println("!!!! SDK_CheckSession");

        String url = AFSDK.getInstance().getValue("Client_Url") + "/check_sgin";
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        System.out.println("!!!! SDK_CheckSession:"+json);
                        int isOk = 0; // 0失败 1成功

                        try {
                            // Android's JSONObject.getString coerces values, so a boolean true and
                            // the string "true" both pass. Bad JSON, a null body or a missing key
                            // is caught and leaves isOk at 0.
                            JSONObject jsonObject = new JSONObject(json);
                            String valid = jsonObject.getString("valid");
                            isOk = valid.equals("true") ? 1 : 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Every parse error or value other than true yields 1007; only a valid
                        // value of true yields 1006.
                        if(isOk == 0){
                            AFSDK.getInstance().sendEmptyMessage(1007);
                        }else{
                            AFSDK.getInstance().sendEmptyMessage(1006);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors get the same 1007 as an invalid session.
                AFSDK.getInstance().sendEmptyMessage(1007);
            }
        }){
            @Override
            protected Map<String , String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("operation","CHECK_UID");
                // Sends the channel-prefixed uid, while tryEnterGame sends the unprefixed
                // mUidoriginal.
                params.put("uid",mUid);
                params.put("session",mSession);
                return params ;
            }
        };
        mHttpQueue.add(req);
    }

    public static void SDK_EnterUserCenter() {
        // Shows only a toast; no channel call is made.
        AFSDK.getInstance().ToastMessage("请通过悬浮窗进行操作");
    }

    /**
     * Attaches the channel init, login, logout, switch-account and exit notifiers. The channel SDK
     * itself is initialised in androidOnCreate, not here.
     */
    public static void SDK_Init() {
        Log.d("Unity", "!!!! start Init");

        DataSdk.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onFailed(String msg, String data) {
                // An init failure is only logged; AFSDK is not told.
                Log.d(TAG, "SDK初始化失败:" + msg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "SDK初始化成功");
            }

        });

        DataSdk.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Keeps the raw uid for the token check and builds mUid as channel type,
                // underscore and raw uid: type 7 with uid abc gives 7_abc, which is also published
                // as Game_Sdk_Uid.
                SDK.mUidoriginal = userInfo.getUID();
                SDK.mUid = Integer.toString(Extend.getInstance().getChannelType()) + "_" + userInfo.getUID();

                Log.d(TAG, "登陆成功   " + SDK.mUid + "  " + userInfo.getUserName());
                SDK.mSession = userInfo.getToken();
                SDK.mUsername = userInfo.getUserName();
                AFSDK.getInstance().setValue("Game_Sdk_Uid", SDK.mUid);
                // Schedules the server token check about one second later through the main handler
                // instead of calling tryEnterGame directly.
                handler.sendEmptyMessageDelayed(CHECK_LOGIN, 1001);
            }

            @Override
            public void onCancel() {
                // Cancel and failure clear both uids so the next SDK_Login opens the login UI
                // again; session and username are left untouched.
                SDK.mUid = null;
                SDK.mUidoriginal = null;
                Log.d(TAG, "取消登陆");
            }

            @Override
            public void onFailed(String msg, String data) {
                SDK.mUid = null;
                SDK.mUidoriginal = null;
                Log.d(TAG, "登陆失败:" + msg);
            }

        });

        DataSdk.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                // Resets both uids and empties Game_Sdk_Uid before sending 1008, so the game sees
                // no account when it handles that message.
                SDK.mUid = null;
                SDK.mUidoriginal = null;
                AFSDK.getInstance().setValue("Game_Sdk_Uid", "");

                Log.d(TAG, "注销成功");
                AFSDK.getInstance().sendEmptyMessage(1008);
            }

            @Override
            public void onFailed(String msg, String data) {
                Log.d(TAG, "注销失败:" + msg);
            }
        });

        DataSdk.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Fills the same fields as login success but schedules no token check; it sends
                // 1008 straight away.
                SDK.mUidoriginal = userInfo.getUID();
                SDK.mUid = Integer.toString(Extend.getInstance().getChannelType()) + "_" + userInfo.getUID();

                SDK.mSession = userInfo.getToken();
                SDK.mUsername = userInfo.getUserName();
                AFSDK.getInstance().setValue("Game_Sdk_Uid", SDK.mUid);
                // 切换账号成功后，游戏可以在此执行切换账号成功的流程
                AFSDK.getInstance().sendEmptyMessage(1008);
            }

            @Override
            public void onFailed(String msg, String data) {
            }

            @Override
            public void onCancel() {
            }
        });

        // SdkExitCallback is set only here, so it is not in place until SDK_Init has run.
        DataSdk.getInstance().setExitNotifier(new SdkExitCallback());

        Log.d("Unity", "!!!! Init finish");
        // Sent as soon as the notifiers are set, without waiting for the init notifier's success
        // or failure.
        AFSDK.getInstance().sendEmptyMessage(1000);
    }

    /**
     * With no stored uid the channel login UI opens and the login notifier carries the flow on;
     * with one, the UI is skipped and the token check is scheduled after 1000 ms.
     */
    public static void SDK_Login() {
        Log.d("Unity", "!!!! start SDK_Login  ");

        if (SDK.mUid == null || SDK.mUid == "") {
            User.getInstance().login(mActivity);
        } else {
            handler.sendEmptyMessageDelayed(CHECK_LOGIN, 1000);
        }
    }

    public static void SDK_OnEnterGame() {
        // SDK_OnEnterGame, SDK_OnRoleCreate and SDK_OnRoleLevelUp build the same snapshot with the
        // same defaults and differ only in the two flags passed at the end.
        GameRoleInfo gameRole = new GameRoleInfo();

        String gameRoleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String gameRoleVipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
        String gameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
        String gameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
        String gameServerId = AFSDK.getInstance().getValue("Game_Server_Id");
        String gameServerName = AFSDK.getInstance().getValue("Game_Server_Name");
        String gameRolePartyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name");
        String gameRoleBlance = AFSDK.getInstance().getValue("Game_Role_Money");

        // Creation time is stamped with the current time on every report, not kept from the first
        // one.
        String gameRoleCreatTime = Long.toString(new Date().getTime());
        String gameRoleVipLevelStr = gameRoleVipLevel != null && !gameRoleVipLevel.equals("") ? gameRoleVipLevel : "0";
		String gameRoleLevelStr = gameRoleLevel!=null && !gameRoleLevel.equals("") ? gameRoleLevel : "1";
		String gameRolePartyNameStr = gameRolePartyName==null || "".equals(gameRolePartyName.trim()) ? "无帮派" : gameRolePartyName;
        String gameRoleBlanceStr = gameRoleBlance!=null && !gameRoleBlance.equals("") ? gameRoleBlance : "0";

        gameRole.setServerID(gameServerId);
        gameRole.setServerName(gameServerName);
        gameRole.setGameRoleName(gameRoleName);
        gameRole.setGameRoleLevel(gameRoleLevelStr);
        gameRole.setGameRoleID(gameRoleId);
        gameRole.setVipLevel(gameRoleVipLevelStr);

        gameRole.setGameBalance(gameRoleBlanceStr);
        gameRole.setPartyName(gameRolePartyNameStr);
        gameRole.setRoleCreateTime(gameRoleCreatTime);

        // Both flags are false when entering the game.
        User.getInstance().setGameRoleInfo(mActivity, gameRole, false, false);
    }

    public static void SDK_OnRoleCreate() {
        GameRoleInfo gameRole = new GameRoleInfo();

        String gameRoleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String gameRoleVipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
        String gameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
        String gameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
        String gameServerId = AFSDK.getInstance().getValue("Game_Server_Id");
        String gameServerName = AFSDK.getInstance().getValue("Game_Server_Name");
        String gameRolePartyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name");
        String gameRoleBlance = AFSDK.getInstance().getValue("Game_Role_Money");

        String gameRoleCreatTime = Long.toString(new Date().getTime());
        String gameRoleVipLevelStr = gameRoleVipLevel != null && !gameRoleVipLevel.equals("") ? gameRoleVipLevel : "0";
        String gameRoleLevelStr = gameRoleLevel != null && !gameRoleLevel.equals("") ? gameRoleLevel : "1";
        String gameRolePartyNameStr = gameRolePartyName == null || "".equals(gameRolePartyName.trim()) ? "无帮派" : gameRolePartyName;
        String gameRoleBlanceStr = gameRoleBlance != null && !gameRoleBlance.equals("") ? gameRoleBlance : "0";

        gameRole.setServerID(gameServerId);
        gameRole.setServerName(gameServerName);
        gameRole.setGameRoleName(gameRoleName);
        gameRole.setGameRoleLevel(gameRoleLevelStr);
        gameRole.setGameRoleID(gameRoleId);
        gameRole.setVipLevel(gameRoleVipLevelStr);

        gameRole.setGameBalance(gameRoleBlanceStr);
        gameRole.setPartyName(gameRolePartyNameStr);
        gameRole.setRoleCreateTime(gameRoleCreatTime);

        // Only the first flag is true, and only this method sets it.
        User.getInstance().setGameRoleInfo(mActivity, gameRole, true, false);
    }

    public static void SDK_OnRoleLevelUp() {
        GameRoleInfo gameRole = new GameRoleInfo();

        String gameRoleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String gameRoleVipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
        String gameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
        String gameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
        String gameServerId = AFSDK.getInstance().getValue("Game_Server_Id");
        String gameServerName = AFSDK.getInstance().getValue("Game_Server_Name");
        String gameRolePartyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name");
        String gameRoleBlance = AFSDK.getInstance().getValue("Game_Role_Money");

        String gameRoleCreatTime = Long.toString(new Date().getTime());
        String gameRoleVipLevelStr = gameRoleVipLevel != null && !gameRoleVipLevel.equals("") ? gameRoleVipLevel : "0";
		String gameRoleLevelStr = gameRoleLevel!=null && !gameRoleLevel.equals("") ? gameRoleLevel : "1";
		String gameRolePartyNameStr = gameRolePartyName==null || "".equals(gameRolePartyName.trim()) ? "无帮派" : gameRolePartyName;
        String gameRoleBlanceStr = gameRoleBlance!=null && !gameRoleBlance.equals("") ? gameRoleBlance : "0";

        gameRole.setServerID(gameServerId);
        gameRole.setServerName(gameServerName);
        gameRole.setGameRoleName(gameRoleName);
        gameRole.setGameRoleLevel(gameRoleLevelStr);
        gameRole.setGameRoleID(gameRoleId);
        gameRole.setVipLevel(gameRoleVipLevelStr);

        gameRole.setGameBalance(gameRoleBlanceStr);
        gameRole.setPartyName(gameRolePartyNameStr);
        gameRole.setRoleCreateTime(gameRoleCreatTime);

        // Only the second flag is true, and only this method sets it.
        User.getInstance().setGameRoleInfo(mActivity, gameRole, false, true);
    }

    public static void SDK_QuitDialog() {
        // Exit goes through the channel SDK; the local dialog or direct shutdown in
        // SdkExitCallback follows from its callbacks.
        Sdk.getInstance().exit(mActivity);
    }

    //重新登陆
    public static void SDK_SwitchAccount() {
        // Local ids are cleared and AFSDK gets 1008 before the channel logout call is made.
        SDK.mUid = null;
        SDK.mUidoriginal = null;
        AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
        AFSDK.getInstance().sendEmptyMessage(1008);
        User.getInstance().logout(mActivity);
        // One second later LOGIN reaches SDK_Login, which finds mUid null and opens the login UI
        // again.
        handler.sendEmptyMessageDelayed(LOGIN, 1000);

    }

    //生命周期方法回调
    public static void androidOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Each androidOn method forwards one Activity callback to the channel SDK, using the
        // mActivity set in androidOnCreate.
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public static void androidOnCreate() {
        Log.d(TAG, "!!!! androidOnCreate");

        // The AFSDK context must be an Activity; anything else fails this cast with
        // ClassCastException.
        SDK.mContext = AFSDK.getInstance().getContext();
        SDK.mActivity = (Activity) SDK.mContext;
        // The single Volley queue shared by SDK_CheckSession and tryEnterGame.
        mHttpQueue = Volley.newRequestQueue(mContext);

        // Each call pairs an AFSDK key with a string equal to a method name in this class, so
        // renaming a method means changing its string here too.
        AFSDK.getInstance().registerFunction("Fun_Android_On_Start", "androidOnStart");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Stop", "androidOnStop");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Destroy", "androidOnDestroy");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Resume", "androidOnResume");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Pause", "androidOnPause");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Restart", "androidOnRestart");
        AFSDK.getInstance().registerFunction("Fun_Android_On_New_Intent", "androidOnIntent");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Activity_Result", "androidOnActivityResult");

        String appId = AFSDK.getInstance().getValue("Appid");
        String appKey = AFSDK.getInstance().getValue("Appkey");
        // Appid is read again in tryEnterGame as product_code, so both uses share one AFSDK value.
        Sdk.getInstance().init(mActivity, appId, appKey);
        Sdk.getInstance().onCreate(mActivity);

        // 设置切换账号方式
        AFSDK.getInstance().setValue("Game_Switch_Account_Option", "Switch");
        doInit();
    }

    public static void androidOnDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
    }

    public static void androidOnIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void androidOnPause() {
        Sdk.getInstance().onPause(mActivity);
    }

    public static void androidOnRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    public static void androidOnResume() {
        Sdk.getInstance().onResume(mActivity);
    }

    public static void androidOnStart() {
        Sdk.getInstance().onStart(mActivity);
    }

    public static void androidOnStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    private static void doInit() {
        // Only starts crash reporting.
        initBugly();
    }

    /**
     * Registers the game-facing entry points; the lifecycle keys are registered separately in
     * androidOnCreate.
     */
    public static void globalInit() {
        System.out.println("!!!! globalInit");
        AFSDK.getInstance().registerFunction("Fun_Init", "SDK_Init");
        AFSDK.getInstance().registerFunction("Fun_Login", "SDK_Login");
        AFSDK.getInstance().registerFunction("Fun_CheckSession", "SDK_CheckSession");
        AFSDK.getInstance().registerFunction("Fun_SwitchAccount", "SDK_SwitchAccount");
        AFSDK.getInstance().registerFunction("Fun_QuitDialog", "SDK_QuitDialog");
        AFSDK.getInstance().registerFunction("Fun_EnterUserCenter", "SDK_EnterUserCenter");

        AFSDK.getInstance().registerFunction("Fun_Charge", "SDK_ChargeCoin");
        AFSDK.getInstance().registerFunction("Fun_OnRoleCreate", "SDK_OnRoleCreate");
        AFSDK.getInstance().registerFunction("Fun_OnEnterGame", "SDK_OnEnterGame");
        AFSDK.getInstance().registerFunction("Fun_OnRoleLevelUp", "SDK_OnRoleLevelUp");
    }

    private static void initBugly() {

		// Needs mContext, so it must follow the assignment in androidOnCreate; the false argument
		// turns off Bugly's debug mode.
		CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
    }

    private static void submitExtendData(String dataType) {

    }

    /**
     * Asks the game server to validate the channel token. On success it publishes the uid and
     * sends 1002; every failure sends 1003.
     */
    private static void tryEnterGame() {
        Log.d("Unity", "!!!! tryEnterGame");

        String product_code = AFSDK.getInstance().getValue("Appid");
        String channel_code = Integer.toString(Extend.getInstance().getChannelType());

        // All values travel in the URL query, each passed through Uri.encode, which is why the
        // POST body map below stays empty; the uid here is the unprefixed mUidoriginal.
        String url = AFSDK.getInstance().getValue("Client_Url") + "/check_token"
                + "?token=" + Uri.encode(mSession)
                + "&uid=" + Uri.encode(SDK.mUidoriginal)
                + "&name=" + Uri.encode(SDK.mUsername)
                + "&product_code=" + Uri.encode(product_code)
                + "&channel_code=" + Uri.encode(channel_code);

        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                int isOk = 0; // 0失败 1成功
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String valid = jsonObject.getString("valid");
                    System.out.println("!!!! 成功"+json);
                    // Same coercion as SDK_CheckSession, but only JSONException is caught here.
                    isOk = valid.equals("true") ? 1 : 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isOk == 0) {
                    AFSDK.getInstance().sendEmptyMessage(1003);
                } else {
                    // A non-empty mChannelId adds a second prefix: channel id X and mUid 7_abc
                    // give X_7_abc. Otherwise mUid is written unchanged.
                    if(SDK.mChannelId != null && SDK.mChannelId.length() > 0){
                        AFSDK.getInstance().setValue("Game_Sdk_Uid", SDK.mChannelId + "_" + SDK.mUid);
                    }else{
                        AFSDK.getInstance().setValue("Game_Sdk_Uid", SDK.mUid);
                    }

                    AFSDK.getInstance().sendEmptyMessage(1002);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Unity", "!!!! 失败");
                // Transport errors get the same 1003 as a rejected token.
                AFSDK.getInstance().sendEmptyMessage(1003);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        mHttpQueue.add(req);
    }
}
