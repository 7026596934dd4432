package com.talratra.guang.content.base.model;

import java.io.Serializable;

/**
 * 第三方内容平台的密钥配置，按 platform + platformType 存取（PlatformKeyStore）
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
