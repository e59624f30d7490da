// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.api;

public interface CommonSdkCallBack {
    void initOnFinish(String msg, int code);

    void loginOnFinish(String msg, int code);

    void logoutOnFinish(String msg, int code);
}
