package com.xiaomi.ad.common.pojo;

/**
 * Stand-in for the MiMo SDK's ad kinds (see com.miui.zeus.mimo.sdk.MimoSdk).
 */
public enum AdType {
    AD_TEMPLATE,
    AD_FLOAT_AD,
    AD_REWARDED_VIDEO
}
