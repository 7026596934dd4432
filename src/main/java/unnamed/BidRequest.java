/*
 * Models a bid request as plain public fields that fastjson maps to and from JSON, with each
 * @JSONField name giving the JSON key (requestId, for example, is written as "id"). The request
 * nests impressions with optional video limits, the device with its geo and extension identifiers,
 * the app, and a request-level extension of client capability flags. Fields marked @Nullable may
 * be left unset, while primitive ints read as 0 when never assigned.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    /**
     * Each impression carries its own id, tag id and floor currency, and may add a video block.
     */
    @JSONField(name = "imp")
    public List<Impression> imps;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "ext")
    public BidExt bidExt;

    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        /**
         * The duration bounds are boxed Integers so they can stay null and unset, while width and
         * height are primitives that read as 0 if never assigned.
         */
        public static class Video {
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "w")
            public int width;
        }
    }

    public static class Device {

        /**
         * This field is given a value from StringDecoder each time a Device is constructed, so it
         * is set unless a caller overwrites it.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ext")
        public DeviceExt deviceExt;

        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;


        /**
         * Extra device identifiers grouped under the device's "ext" key; only timeZone is marked
         * nullable.
         */
        public static class DeviceExt {

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }

        /**
         * Latitude and longitude are held as strings; lon maps to the key "long", which cannot be
         * a Java field name.
         */
        public static class Geo {

            @JSONField(name = "country")
            public String country;

            @JSONField(name = "lat")
            public String lat;

            @JSONField(name = "long")
            public String lon;

        }
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "name")
        @Nullable
        public String name;

        @JSONField(name = "bundle")
        public String bundle;

    }

    /**
     * The capability flags are boxed Booleans, so a flag left null stays distinct from an explicit
     * false.
     */
    public static class BidExt {

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "wx_installed")
        @Nullable //是否安装微信
        public Boolean wxInstalled;

        @JSONField(name = "support_splash_zoomout")
        @Nullable //参数含义：true：支持开屏缩小 false：不支持开屏缩小
        public Boolean supportSplashZoomout;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "buyer_id")
        public String buyerId;
    }

}
