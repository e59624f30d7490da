// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

public interface CommonInterface {
    void DoRelease(Activity activity);

    void initNoPermission(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack);

    void init(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack, ImplCallback implCallback);

    void login(Activity context, CommonSdkLoginInfo loginInfo);

    void setDebug(boolean b);

    void charge(Activity context, CommonSdkChargeInfo chargeInfo);

    ResultInfo getOderId(CommonSdkChargeInfo chargeInfo, Activity context);

    boolean getAdult(Activity context);

    void reLogin(Activity activity, CommonSdkLoginInfo loginInfo);

    void submitExtendData(Activity activity, CommonSdkExtendData extendData);

    boolean isNeedChargeSign();

    void loginOut(Activity activity);

    void controlFlow(Activity context, boolean isShow);

    boolean hasExitView();

    boolean showExitView(Activity context);

    boolean showPersonView(Activity activity);

    String getUserId();

    String getChannelID();

    String getVersionName();
}
