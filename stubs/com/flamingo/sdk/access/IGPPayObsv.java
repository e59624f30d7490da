// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
