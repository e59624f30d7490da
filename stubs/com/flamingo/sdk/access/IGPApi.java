// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

import android.content.Context;

public interface IGPApi {
    void setLogOpen(boolean open);

    void onCreate(Context context);

    void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

    void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

    void login(Context context, IGPUserObsv obsv);

    void reLogin(Context context, IGPUserObsv obsv);

    String getLoginToken();

    String getLoginUin();

    String getAccountName();

    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

    void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

    void logout();

    void exit(IGPExitObsv obsv);
}
