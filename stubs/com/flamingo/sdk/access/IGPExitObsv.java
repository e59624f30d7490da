// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
