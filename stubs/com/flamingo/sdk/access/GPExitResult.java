// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;
}
