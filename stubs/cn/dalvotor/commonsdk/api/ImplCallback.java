// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.api;

import org.json.JSONObject;

public interface ImplCallback {
    void onLoginSuccess(String uin, String accountName, JSONObject extra, String a, String b);
}
