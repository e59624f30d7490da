// Stand-in for the host, the game's common SDK: what platformApi calls.
package cn.dalvotor.commonsdk.entry;

public class CommonSdkInitInfo {
}
