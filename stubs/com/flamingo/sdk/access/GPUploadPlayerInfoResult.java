// Stand-in for the channel SDK: what platformApi calls.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;
}
