// Stands in for the anti-cheat SDK's TssSdkInitInfo (com.tencent.tp): the app only creates it and hands it
// to TssSdk, so it carries nothing.
package com.tencent.tp;

public class TssSdkInitInfo {
}
