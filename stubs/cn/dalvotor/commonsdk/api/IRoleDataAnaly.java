// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;

public interface IRoleDataAnaly {
    void roleCreate(Activity activity, CommonSdkExtendData extendData);

    void roleLevelUpdate(Activity activity, CommonSdkExtendData extendData);
}
