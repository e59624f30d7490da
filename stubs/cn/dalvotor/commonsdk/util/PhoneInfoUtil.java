// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneInfoUtil {
    /** The game id from the manifest meta-data dalvotor_game_id. */
    public static String getGameId(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("dalvotor_game_id"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
