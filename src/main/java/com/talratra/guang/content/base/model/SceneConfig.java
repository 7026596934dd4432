/*
 * Serializable scene configuration with six public string fields, each also returned by a matching
 * getter. Every getter copies its field into a local, times that read, prints the elapsed
 * milliseconds only above a fixed threshold, then returns the copy, so a getter and direct field
 * access give the same value.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

/**
 * 场景配置实体类
 */
public class SceneConfig implements Serializable
{
    /**
     * Fields are public and mutable, so any caller can change them between getter calls; none has
     * a default, so each starts as null.
     */
    public String id;
    public String platformName;
    public String adId;
    public String adInsertId;
    public String sceneId;
    public String placeId;

    /**
     * Returns adId as stored, null if never assigned; adInsertId is a separate field with its own
     * getter.
     */
    public String getAdId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = adId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        // Same threshold check in every getter; it only prints and never changes the returned
        // value.
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getAdInsertId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = adInsertId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Returns id unchanged, with no validation or defaulting, unlike ContentConfig's derived
     * getters.
     */
    public String getId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = id;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getPlaceId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = placeId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Returns platformName as stored; nothing here checks it against the platform-name constants.
     */
    public String getPlatformName()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = platformName;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getSceneId()
    {
        long currentTimeMillis = System.currentTimeMillis();

        String string = sceneId;

        long currentCost = System.currentTimeMillis() - currentTimeMillis;
        if (currentCost > 1706065737748L) {
            System.out.println(currentCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

}
