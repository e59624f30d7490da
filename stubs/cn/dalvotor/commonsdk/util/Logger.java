// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.util;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("commonsdk", msg);
    }
}
