// The start: the game and the host (its common SDK) calling platformApi's jobs under Robolectric.
// Run it with: mvn -q test -Dtest=HostExample

import android.app.Activity;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonBackLoginInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;

import com.dalvotor.commonsdk_platformsdk.present.platformApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /** The host's callbacks: prints and keeps what arrives; the login's uin becomes the user id. */
    public static class Host implements CommonSdkCallBack, ImplCallback {
        /**
         * Each callback appends one line here in arrival order; PlatformApiTest compares these
         * lines by index and by full text.
         */
        public final List<String> got = new ArrayList<>();

        private void put(String s) {
            got.add(s);
            System.out.println("host <- " + s);
        }

        public void initOnFinish(String msg, int code) { put("init " + msg + " " + code); }

        public void loginOnFinish(String msg, int code) { put("login " + msg + " " + code); }

        public void logoutOnFinish(String msg, int code) { put("logout " + msg + " " + code); }

        public void onLoginSuccess(String uin, String accountName, JSONObject extra, String a, String b) {
            // CommonBackLoginInfo is a process-wide singleton, so this id outlives the Host and is
            // overwritten by each later login.
            CommonBackLoginInfo.getInstance().userId = uin;
            put("loginSuccess " + uin + " " + accountName + " " + extra);
        }
    }

    /**
     * Server id and money are parameters so tests can pass values that are not numbers, such as
     * "abc" and "", to check the fallbacks; the other fields match PlatformApiTest's ROLE text.
     */
    public static CommonSdkExtendData role(String serverId, String money) {
        CommonSdkExtendData role = new CommonSdkExtendData();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setServceId(serverId);
        role.setServceName("S12");
        role.setUserMoney(money);
        role.setVipLevel("3");
        role.setPartyname("Guild");
        return role;
    }

    /**
     * The role id, name and server differ from role() so a charge shows whether player fields came
     * from the order or from a reported role; amount 650 is expected to reach the SDK as
     * mItemPrice=6.0.
     */
    public static CommonSdkChargeInfo order() {
        CommonSdkChargeInfo order = new CommonSdkChargeInfo();
        order.setProductName("60 gems");
        order.setProductId("p60");
        order.setOrderId("o1");
        order.setAmount(650);
        order.setRoleId("c1");
        order.setRoleName("Buyer");
        order.setServerId("5");
        order.setServerName("S5");
        return order;
    }

    @Test
    public void run() {
        // Echoes android.util.Log output, from both the GPSDK and commonsdk tags, to the console.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume so the calls get a running
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        platformApi api = new platformApi();
        // One Host serves as both the CommonSdkCallBack and the ImplCallback.
        api.init(activity, new CommonSdkInitInfo(), host, host);
        api.login(activity, new CommonSdkLoginInfo());
        System.out.println("getUserId: " + api.getUserId());
        CommonSdkExtendData role = role("12", "88.5");
        api.roleCreate(activity, role);
        // The same object is changed in place and reported again, so the level update carries
        // level 2.
        role.setRoleLevel("2");
        api.roleLevelUpdate(activity, role);
        api.submitExtendData(activity, role);
        // LocalApi's buy always answers mErrCode 1, so this charge is never paid.
        api.charge(activity, order());
        // LocalApi.logout clears uin and token, and reLogin then signs in again with a new token.
        api.loginOut(activity);
        api.reLogin(activity, new CommonSdkLoginInfo());
        // Robolectric only records the process kill, so this print still runs and can show whether
        // the activity is finishing.
        System.out.println("showExitView: " + api.showExitView(activity) + ", finishing: " + activity.isFinishing());
        System.out.println("channel " + api.getChannelID() + ", version " + api.getVersionName());
    }
}
