// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.api;

import android.app.Application;
import android.content.Context;

public interface IApplication {
    void initGamesApi(Application application);

    void initPluginInAppcation(Application application, Context context);
}
