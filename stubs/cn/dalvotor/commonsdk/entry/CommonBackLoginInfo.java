// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.entry;

public class CommonBackLoginInfo {
    private static final CommonBackLoginInfo INSTANCE = new CommonBackLoginInfo();
    public String userId;

    public static CommonBackLoginInfo getInstance() {
        return INSTANCE;
    }
}
