// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemName, mPaymentDes, mSerialNumber, mItemId, mReserved, mPlayerId, mPlayerNickName, mServerId, mServerName;
    public float mItemPrice, mRate;
    public int mItemCount;
    public Activity mCurrentActivity;
}
