/*
 * Connects the common game SDK interfaces to the Flamingo access SDK, which is reached through one
 * shared IGPApi. init reads the app id and key from manifest meta-data, gets the API
 * asynchronously and starts SDK init. The init observer sets the inited and initFailed flags, and
 * login checks them again every second through mHandler until one of them is set. Login, payment,
 * role reports and exit all go through mIGPApi, which is assigned only inside init's factory
 * callback, so these calls need that callback to have run first. Role data given to
 * getPlayUserInfo is cached and reused by charge and the exit report.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.IApplication;
import cn.dalvotor.commonsdk.api.IRoleDataAnaly;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonBackLoginInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import org.json.JSONException;
import org.json.JSONObject;

public class platformApi implements CommonInterface, IApplication, IRoleDataAnaly {
    private Activity mActivity;
    /**
     * Assigned only in the Callback passed to getGPApiForMarshmellow, so it stays null until the
     * factory calls back.
     */
    private IGPApi mIGPApi;
    /**
     * Last role data passed to getPlayUserInfo, or null before any role report; charge and
     * showExitView read it in preference to fresh input.
     */
    private CommonSdkExtendData mCommonSdkExtendData;
    private String appId;
    private String appKey;
    private boolean islogin = false;
    /**
     * Both flags stay false until the init observer runs, and login treats that state as "still
     * pending"; inited becomes true only on code 0, and initFailed on any other code.
     */
    private boolean inited;
    private boolean initFailed;
    private CommonSdkCallBack mBack;

    @Override
    public void initGamesApi(Application application) {

    }

    @Override
    public void DoRelease(Activity activity) {

    }

    @Override
    public void initNoPermission(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {

    }

    @Override
    public void initPluginInAppcation(Application application, Context context) {
    }

    @Override
    public void init(final Activity context, CommonSdkInitInfo commonSdkInitInfo, final CommonSdkCallBack callBack, ImplCallback implCallback) {
        // The callbacks are stored before the asynchronous init starts, because the init, user and
        // inner-event observers read mBack and implCallback later.
        mActivity = context;
        mBack = callBack;
        this.implCallback = implCallback;
        // A key missing from the manifest does not give an empty id here: getMetaMsg returns the
        // text "null" for it.
        appId = getMetaMsg(context, "dalvotor_guopan_appid");
        appKey = getMetaMsg(context, "dalvotor_guopan_appkey");

        GPApiFactory.getGPApiForMarshmellow(context, new Callback() {
            @Override
            public void onCallBack(IGPApi api) {

                // Setup runs in order: logging off, the onCreate lifecycle call, then initSdk,
                // whose result arrives in mInitObsv.
                mIGPApi = GPApiFactory.getGPApi();
                mIGPApi.setLogOpen(false);

                mIGPApi.onCreate(context);

                mIGPApi.initSdk(context, appId, appKey, mInitObsv);

                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {


                    @Override
                    public void onSdkLogout() {
                        // A logout started inside the SDK is reported to the game as a finished
                        // logout with code 0.
                        Logger.d("sdk内部登出了");
                        mBack.logoutOnFinish("切换成功", 0);
                    }


                    @Override
                    public void onSdkSwitchAccount() {
                    }

                });
            }
        });
    }

    @Override
    public void login(final Activity context, CommonSdkLoginInfo commonSdkLoginInfo) {
        mActivity = context;
        Logger.d("登陆");
        // inited is set only by the init observer on result code 0, so login waits for a
        // successful SDK init; once init has finished with another code, login fails at once.
        if (inited) {
            // The outcome arrives in mUserObsv, the same observer that reLogin uses.
            mIGPApi.login(context.getApplication(), mUserObsv);
        } else if (initFailed) {
            mBack.loginOnFinish("登录失败", -2);
        } else {
            // 尚未初始化完成，延迟后重试登录
            mHandler.sendEmptyMessageDelayed(1000, 1000);
        }
    }

    @Override
    public void setDebug(boolean b) {
    }

    @Override
    public void charge(Activity context, final CommonSdkChargeInfo chargeInfo) {
        mActivity = context;
        // Builds a one-item order from chargeInfo; the serial number is the game's own order id.
        GPSDKGamePayment gamePayment = new GPSDKGamePayment();
        gamePayment.mItemName = chargeInfo.getProductName();
        gamePayment.mPaymentDes = chargeInfo.getProductName();
        // The amount is divided by 100, so an amount of 600 becomes a price of 6.
        gamePayment.mItemPrice = chargeInfo.getAmount() / 100;
        gamePayment.mItemCount = 1;
        gamePayment.mCurrentActivity = context;
        gamePayment.mSerialNumber = chargeInfo.getOrderId();
        gamePayment.mItemId = chargeInfo.getProductId();
        // mReserved carries the game id read by PhoneInfoUtil, so the order can be matched to the
        // game.
        gamePayment.mReserved = PhoneInfoUtil.getGameId(context);

        // Role and server fields come from the cached role data when a role has been reported, and
        // from chargeInfo only when none has.
        gamePayment.mPlayerId = mCommonSdkExtendData != null ? mCommonSdkExtendData.getRoleId() : chargeInfo.getRoleId();
        gamePayment.mPlayerNickName = mCommonSdkExtendData != null ? mCommonSdkExtendData.getRoleName() : chargeInfo.getRoleName();
        gamePayment.mServerId = mCommonSdkExtendData != null ? mCommonSdkExtendData.getServceId() : chargeInfo.getServerId();
        gamePayment.mServerName = mCommonSdkExtendData != null ? mCommonSdkExtendData.getServceName() : chargeInfo.getServerName();

        gamePayment.mRate = 10;

        mIGPApi.buy(gamePayment, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult gpPayResult) {

            }
        });
    }

    @Override
    public ResultInfo getOderId(CommonSdkChargeInfo chargeInfo, Activity context) {


        return null;
    }

    @Override
    public boolean getAdult(Activity context) {
        mActivity = context;
        return false;
    }

    @Override
    public void reLogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        mActivity = activity;
        // The result goes to mUserObsv, so a re-login that succeeds or fails is handled exactly
        // like a first login.
        mIGPApi.reLogin(activity.getApplication(), mUserObsv);
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData commonSdkExtendData) {
        // Role reports differ only in the type code: this method uses 100, roleLevelUpdate 101,
        // roleCreate 102 and the exit report 103.
        mIGPApi.uploadPlayerInfo(getPlayUserInfo(commonSdkExtendData, 100), new

                IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(GPUploadPlayerInfoResult result) {
                        if (result.mResultCode == 0) {
                            Logger.d("果盘上传角色数据成功");
                        } else {
                            Logger.d("果盘上传角色数据失败");
                        }
                    }
                });
    }

    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    /**
     * Handles login results: code 0 sends the SDK token and uin to implCallback as JSON, code 1
     * reports failure -2 to mBack, and any other code produces no callback.
     */
    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {


            switch (gpUserResult.mErrCode) {
                case 0:
                    Logger.d("登录成功");
                    JSONObject jsonObject = new JSONObject();
                    // If a put throws, the exception is only printed, so onLoginSuccess is not
                    // called and islogin stays false.
                    try {
                        jsonObject.put("token", mIGPApi.getLoginToken());
                        jsonObject.put("game_uin", mIGPApi.getLoginUin());
                        implCallback.onLoginSuccess(mIGPApi.getLoginUin(), mIGPApi.getAccountName(), jsonObject, null, null);
                        islogin = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    mBack.loginOnFinish("登录失败", -2);
                    break;
            }
        }

    };
    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult result) {

            Logger.d("GPSDKInitResult mInitErrCode: " + result.mInitErrCode);
            Logger.d("loginToken" + mIGPApi.getLoginToken());
            // This flag is set before the switch, so codes 2 and 3 also count as failures. They
            // send no initOnFinish, yet a pending login retry still ends with -2.
            initFailed = result.mInitErrCode != 0;
            switch (result.mInitErrCode) {
                case 0:
                    Logger.d("初始化回调:初始化成功");
                    inited = true;
                    // Only codes 0 and 1 report back to the game; code 1 is passed on as -1.
                    mBack.initOnFinish("初始化成功", 0);
                    break;

                case 1:
                    Logger.d("初始化回调:初始化网络错误");
                    mBack.initOnFinish("初始化失败", -1);
                    break;

                case 2:
                    Logger.d("初始化回调:初始化配置错误");
                    break;

                case 3:
                    Logger.d("初始化回调:游戏需要更新");

                    break;
            }
        }
    };

    /**
     * Message 1000 runs login again on the UI thread. It keeps doing this each second until init
     * reports success or failure.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing null is accepted because login never reads its login-info
                        // argument.
                        login(mActivity, null);
                    }
                });
            }

        }

    };

    @Override
    public void loginOut(Activity activity) {
        mIGPApi.logout();

    }

    protected ImplCallback implCallback;

    @Override
    public void controlFlow(Activity context, boolean isShow) {

    }

    /**
     * Returning true tells the caller that the channel shows its own exit dialog through
     * showExitView.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity context) {
        mIGPApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult gpExitResult) {
                // The exit report with type 103 is sent only if some role data has been reported
                // in this session.
                if (mCommonSdkExtendData != null) {
                    mIGPApi.uploadPlayerInfo(getPlayUserInfo(mCommonSdkExtendData, 103), new IGPUploadPlayerInfoObsv() {
                        @Override
                        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {

                        }
                    });
                }

                // Only result code 1 ends the process; any other code leaves the game running, for
                // example when the player cancels the dialog.
                switch (gpExitResult.mResultCode) {
                    case 1:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        mActivity.finish();
                        break;
                }

            }
        });
        // Returns at once; the exit outcome is handled later in the observer.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }


    public GPSDKPlayerInfo getPlayUserInfo(CommonSdkExtendData commonSdkExtendData, int type) {
        // Each report replaces the cached role data that charge and showExitView use.
        mCommonSdkExtendData = commonSdkExtendData;
        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        playerInfo.mType = type;
        playerInfo.mGameLevel = commonSdkExtendData.getRoleLevel();
        playerInfo.mPlayerId = commonSdkExtendData.getRoleId();
        playerInfo.mPlayerNickName = commonSdkExtendData.getRoleName();
        // A server id that does not parse as an int falls back to 1. "12" and "012" both become
        // "12", and "s12" becomes "1".
        int serverId = 1;
        try {
            serverId = Integer.parseInt(commonSdkExtendData.getServceId());
        } catch (Exception e) {
            serverId = 1;
        }
        playerInfo.mServerId = serverId + "";
        playerInfo.mServerName = commonSdkExtendData.getServceName();
        // A null or empty balance is sent as 1, and "12.5" becomes 12.5f. Text that is not a
        // number throws NumberFormatException out of this method, because no handler covers it.
        playerInfo.mBalance = !TextUtils.isEmpty(commonSdkExtendData.getUserMoney()) ? Float.parseFloat(commonSdkExtendData.getUserMoney()) : 1;
        playerInfo.mGameVipLevel = commonSdkExtendData.getVipLevel();
        playerInfo.mPartyName = commonSdkExtendData.getPartyname();
        return playerInfo;
    }

    @Override
    public String getUserId() {
        // The user id comes from the shared CommonBackLoginInfo singleton, not from the SDK's
        // login uin.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void roleCreate(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        mIGPApi.uploadPlayerInfo(getPlayUserInfo(commonSdkExtendData, 102), new

                IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(GPUploadPlayerInfoResult result) {
                        if (result.mResultCode == 0) {
                            Logger.d("果盘上传角色数据成功");
                        } else {
                            Logger.d("果盘上传角色数据失败");
                        }
                    }
                });
    }

    @Override
    public void roleLevelUpdate(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        mIGPApi.uploadPlayerInfo(getPlayUserInfo(commonSdkExtendData, 101), new

                IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(GPUploadPlayerInfoResult result) {
                        if (result.mResultCode == 0) {
                            Logger.d("果盘上传角色数据成功");
                        } else {
                            Logger.d("果盘上传角色数据失败");
                        }
                    }
                });
    }

    @Override
    public String getChannelID() {
        return "guopan";
    }

    @Override
    public String getVersionName() {
        return "4.2.0.1";
    }

    /**
     * @param context Android 上下文
     * @param metaKey 要获取的value对应的key
     * @return value
     * 从AndroidManifest.xml的meta-data标签中，获取meta的key对应的value，
     * 若value以"dalvotor"开头则去掉该前缀；找不到包信息时返回空字符串
     */
    public static String getMetaMsg(Context context, String metaKey) {
        // The empty string is returned only when the package lookup fails.
        String result = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null" and turns numbers into their
            // decimal text, so the prefix check always gets a non-null string.
            result = String.valueOf(applicationInfo.metaData.get(metaKey));
            // The "dalvotor" prefix stops numeric values from being parsed as numbers by the
            // manifest. Removing its 8 characters turns "dalvotor123" into "123".
            if (result.startsWith("dalvotor")) {
                result = result.substring(8);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
