package com.talratra.guang.pack.bean;

/** One privacy category mapping of the privacy configuration: the category asked for, the one shown, its text. */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
