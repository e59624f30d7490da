/*
 * Checks, under Robolectric, how platformApi turns host calls into calls on the channel API from
 * GPApiFactory and reports results back to HostExample.Host. Each test drives its own activity,
 * Host and platformApi, then reads two records: host.got for what came back to the host, and the
 * android.util.Log lines under tag GPSDK (what LocalApi received) and commonsdk (what the plug-in
 * logged through Logger). LocalApi answers within the same call, so most results are present as
 * soon as a call returns; only a login sent before init needs the main looper idled. Most tests
 * begin with init() or start().
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;

import com.dalvotor.commonsdk_platformsdk.present.platformApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {
    /**
     * The fields() text that follows mType for HostExample.role("12", "88.5") at level 1, one
     * name=value per GPSDKPlayerInfo field.
     */
    private static final String ROLE = " mGameLevel=1 mPlayerId=r1 mPlayerNickName=Hero mServerId=12 mServerName=S12 mGameVipLevel=3 mPartyName=Guild mBalance=88.5";
    /**
     * JUnit builds a new test instance for each test method, so these three are fresh per test,
     * while GPApiFactory's static sApi is replaced only when getGPApiForMarshmellow runs again.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostExample.Host host = new HostExample.Host();
    private final platformApi api = new platformApi();

    /** What reached a tag's log: GPSDK for the channel SDK stand-in, commonsdk for the plug-in. */
    private static List<String> log(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Throws IndexOutOfBoundsException when the tag logged nothing.
     */
    private static String last(String tag) {
        List<String> msgs = log(tag);
        return msgs.get(msgs.size() - 1);
    }

    private void init() {
        api.init(activity, new CommonSdkInitInfo(), host, host);
    }

    /**
     * Afterwards host.got holds the init entry at index 0 and the loginSuccess entry at index 1,
     * which the tests below index from.
     */
    private void start() {
        init();
        api.login(activity, null);
    }

    @Test
    public void initHandsManifestIdsToSdk() {
        init();
        // Both values are read from the app's manifest meta-data;
        // emptyAppKeyGivesNoInitAndFailedLogins edits the appkey entry to change this.
        assertEquals(List.of("initSdk appId=10086 appKey=K3y9x"), log("GPSDK"));
        assertEquals(List.of("init 初始化成功 0"), host.got);
    }

    @Test
    public void getMetaMsgDropsOnlyThePrefix() {
        assertEquals("K3y9x", platformApi.getMetaMsg(activity, "dalvotor_guopan_appkey"));
        assertEquals("7001", platformApi.getMetaMsg(activity, "dalvotor_game_id"));
    }

    @Test
    public void loginPassesAccountToHost() {
        start();
        IGPApi sdk = GPApiFactory.getGPApi();
        // LocalApi derives the uin from the appId's hashCode masked to non-negative, so for appId
        // 10086 it is 46730415; the token is a random UUID, hence both are read back rather than
        // written out.
        String uin = sdk.getLoginUin();
        assertEquals("loginSuccess " + uin + " player" + uin + " {\"token\":\"" + sdk.getLoginToken() + "\",\"game_uin\":\"" + uin + "\"}", host.got.get(1));
        assertEquals(uin, api.getUserId());
    }

    @Test
    public void loginBeforeInitIsRetriedUntilInitDone() {
        api.login(activity, null);
        init();
        assertEquals(List.of("init 初始化成功 0"), host.got);
        // idleFor runs main-looper messages due within one second; loginSuccess appears only after
        // this, so the test expects the early login to be retried from the main looper once init
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(host.got.get(1).startsWith("loginSuccess "));
    }

    @Test
    public void reLoginSignsInAgain() {
        start();
        api.reLogin(activity, null);
        // Three entries: init, the first loginSuccess and one from reLogin, since LocalApi.reLogin
        // simply runs login again with a new token.
        assertEquals(3, host.got.size());
        assertTrue(host.got.get(2).startsWith("loginSuccess "));
    }

    @Test
    public void emptyAppKeyGivesNoInitAndFailedLogins() {
        // Edits the package meta-data through Robolectric's package manager before init, so init
        // reads an empty app key and LocalApi answers with mInitErrCode 2.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("dalvotor_guopan_appkey", "");
        init();
        // The test expects no initOnFinish at all on that failure, and code -2 for each later
        // login or reLogin.
        assertEquals(List.of(), host.got);
        api.login(activity, null);
        api.reLogin(activity, null);
        assertEquals(List.of("login 登录失败 -2", "login 登录失败 -2"), host.got);
    }

    @Test
    public void roleReportsReachSdk() {
        start();
        CommonSdkExtendData role = HostExample.role("12", "88.5");
        api.roleCreate(activity, role);
        api.roleLevelUpdate(activity, role);
        api.submitExtendData(activity, role);
        // subList(2, 5) skips the initSdk and login lines; the test expects mType 102, 101 and 100
        // for roleCreate, roleLevelUpdate and submitExtendData, in that order.
        assertEquals(List.of("uploadPlayerInfo mType=102" + ROLE, "uploadPlayerInfo mType=101" + ROLE, "uploadPlayerInfo mType=100" + ROLE), log("GPSDK").subList(2, 5));
        // The upload succeeds because start() logged in, so LocalApi holds a token.
        assertEquals("果盘上传角色数据成功", last("commonsdk"));
    }

    @Test
    public void roleFallbacksAndUploadBeforeLogin() {
        init();
        api.roleCreate(activity, HostExample.role("abc", ""));
        // The test expects server id "abc" to arrive as mServerId=1 and empty money as
        // mBalance=1.0; the first replace changes only mServerId, since mGameLevel=1 is not
        // followed by 2.
        assertEquals("uploadPlayerInfo mType=102" + ROLE.replace("=12 ", "=1 ").replace("88.5", "1.0"), last("GPSDK"));
        // Without a login LocalApi's token is null, so it returns mResultCode 1 and the plug-in
        // logs the failure message.
        assertEquals("果盘上传角色数据失败", last("commonsdk"));
    }

    @Test
    public void chargeUsesCachedRoleElseChargeInfo() {
        start();
        api.charge(activity, HostExample.order());
        // startsWith and contains are used because fields() also prints mCurrentActivity and buy
        // appends " -> unpaid". With no role reported yet the player fields come from the order;
        // amount 650 is expected as mItemPrice=6.0 with mRate=10.0, and mReserved carries the
        // value getMetaMsg gives for dalvotor_game_id.
        assertTrue(last("GPSDK").startsWith("buy mItemName=60 gems mPaymentDes=60 gems mSerialNumber=o1 mItemId=p60 mReserved=7001 mPlayerId=c1 mPlayerNickName=Buyer mServerId=5 mServerName=S5 mItemPrice=6.0 mRate=10.0 mItemCount=1 "));
        api.roleCreate(activity, HostExample.role("12", "88.5"));
        api.charge(activity, HostExample.order());
        // After roleCreate the reported role's id, name and server replace the order's.
        assertTrue(last("GPSDK").contains(" mPlayerId=r1 mPlayerNickName=Hero mServerId=12 mServerName=S12 "));
    }

    @Test
    public void logoutIsReportedToHost() {
        start();
        api.loginOut(activity);
        // Index 2, after the init and loginSuccess entries that start() added.
        assertEquals("logout 切换成功 0", host.got.get(2));
    }

    @Test
    public void exitUploadsCachedRoleAndKillsProcess() {
        start();
        assertTrue(api.hasExitView());
        assertTrue(api.showExitView(activity));
        // With no role reported, exit is the last GPSDK line, so nothing is uploaded on exit.
        assertEquals("exit", last("GPSDK"));
        // Robolectric's ShadowProcess only records the kill, so the test keeps running after it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
        api.roleCreate(activity, HostExample.role("12", "88.5"));
        api.showExitView(activity);
        // With a role reported, the second exit logs that role's type-103 upload after the exit
        // line.
        assertEquals("uploadPlayerInfo mType=103" + ROLE, last("GPSDK"));
    }
}
