/*
 * Serializable configuration for a content slot, mapped from JSON with fastjson, where JSONField
 * binds five ad-unit id fields to differently named JSON keys. Most fields are public and read
 * directly. getChannelId derives an int channel from the first entry of channelIds, falling back
 * to 1090, while getSessionId lazily creates a session id through ReportUtil and keeps it for
 * later calls. setSessionId replaces that id, and an empty value makes the next getSessionId
 * generate a fresh one.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;
import unnamed.ReportUtil;

/**
 * 内容配置实体类
 */
public class ContentConfig implements Serializable
{
    /** 人群id */
    public String audienceId;
    /** 渠道号 */
    public List<String> channelIds;
    /** 类型 */
    public String type;
    /** 来源id */
    public String sourceId;
    /** 推广id */
    public String promoteId;
    /** 策略id */
    public String stgId;
    /** 产品id */
    public String prdId;
    /** 平台 */
    public String platform;
    /** 样式 */
    public String style;
    /**
     * 穿山甲激励广告id
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    /**
     * 穿山甲横幅广告id
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    /**
     * 穿山甲首页插屏广告id
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    /**
     * 穿山甲章节前信息流广告id
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    /**
     * 穿山甲章节间信息流广告id
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    /** 内容位id */
    public String contentPosId;
    /** 广告位id */
    public String adPosId;
    /** 内容位名称 */
    public String contentPosName;
    /**
     * 会话id
     */
    private String mSessionId;

    //渠道号，取第一个，缺省为 1090
    public int getChannelId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        // Default kept for a null or empty list, an empty first entry, or an unparsable one; for
        // example ["23","7"] gives 23 and later entries are never read.
        int cid = 1090;
        if (channelIds != null && !channelIds.isEmpty())
        {
            String ci = channelIds.get(0);
            // TextUtils.isEmpty treats a null first entry as empty too, so a list holding null
            // also yields 1090.
            if (TextUtils.isEmpty(ci)) {
                long currentCost = System.currentTimeMillis() - currentTimeMillis;
                if (currentCost > 1706065737746L) {
                    System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cid;
            }
            // Any parse failure, such as "12a", " 12" with a space, or an out-of-range value like
            // "3000000000", leaves cid at 1090.
            try
            {
                cid = Integer.parseInt(ci);
            }
            catch (Exception ignored)
            {
                // 解析失败时使用缺省渠道号
            }

            long currentCost = System.currentTimeMillis() - currentTimeMillis;
            if (currentCost > 1706065737746L) {
                System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cid;
        }

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737746L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cid;
    }


    /**
     * 获取会话id，为空时生成一个新的
     */
    public String getSessionId() {
        long currentTimeMillis = System.currentTimeMillis();

        // Null or empty both trigger generation; the new id is stored, so repeated calls return
        // the same id until setSessionId changes it.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ReportUtil.generateUniqueId();
        }
        String string = mSessionId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737746L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void setSessionId(String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();

        // Stored as given; null or an empty string is accepted and makes the next getSessionId
        // generate a new id.
        mSessionId = sessionId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737746L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
