// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
