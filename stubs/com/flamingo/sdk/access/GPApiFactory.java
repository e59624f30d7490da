// Stand-in for the channel SDK: one local API that answers at once and logs (tag GPSDK) what it receives.
package com.flamingo.sdk.access;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.UUID;

public class GPApiFactory {
    private static IGPApi sApi;

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        sApi = new LocalApi();
        callback.onCallBack(sApi);
    }

    public static IGPApi getGPApi() {
        return sApi;
    }

    private static class LocalApi implements IGPApi {
        private boolean inited;
        private String account, uin, token;
        private IGPSDKInnerEventObserver observer;

        private static void log(String msg) {
            Log.i("GPSDK", msg);
        }

        private static String fields(Object o) {
            StringBuilder s = new StringBuilder();
            for (Field f : o.getClass().getFields()) {
                try {
                    s.append(' ').append(f.getName()).append('=').append(f.get(o));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return s.toString();
        }

        public void setLogOpen(boolean open) {
        }

        public void onCreate(Context context) {
        }

        public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
            log("initSdk appId=" + appId + " appKey=" + appKey);
            inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
            account = appId;
            GPSDKInitResult r = new GPSDKInitResult();
            r.mInitErrCode = inited ? 0 : 2;
            obsv.onInitFinish(r);
        }

        public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
            this.observer = observer;
        }

        public void login(Context context, IGPUserObsv obsv) {
            GPUserResult r = new GPUserResult();
            if (inited) {
                uin = String.valueOf(account.hashCode() & 0x7fffffff);
                token = UUID.randomUUID().toString();
            }
            r.mErrCode = inited ? 0 : 1;
            log("login " + r.mErrCode + " uin=" + uin);
            obsv.onFinish(r);
        }

        public void reLogin(Context context, IGPUserObsv obsv) {
            login(context, obsv);
        }

        public String getLoginToken() {
            return token;
        }

        public String getLoginUin() {
            return uin;
        }

        public String getAccountName() {
            return uin == null ? null : "player" + uin;
        }

        public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
            log("uploadPlayerInfo" + fields(info));
            GPUploadPlayerInfoResult r = new GPUploadPlayerInfoResult();
            r.mResultCode = token != null ? 0 : 1;
            obsv.onUploadFinish(r);
        }

        public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
            log("buy" + fields(payment) + " -> unpaid");
            GPPayResult r = new GPPayResult();
            r.mErrCode = 1;
            obsv.onPayFinish(r);
        }

        public void logout() {
            log("logout uin=" + uin);
            uin = token = null;
            if (observer != null) {
                observer.onSdkLogout();
            }
        }

        public void exit(IGPExitObsv obsv) {
            log("exit");
            GPExitResult r = new GPExitResult();
            r.mResultCode = 1;
            obsv.onExitFinish(r);
        }
    }
}
