/*
 * Builds a bid request for one ad slot, describing the app, the slot's video size and the device,
 * sends it to a remote bidding endpoint, and reports the parsed answer through a Callback2.
 * requestBid chooses one of two paths. When AdConfigManager reports auto-refresh, requestBidJson
 * builds a plain BidRequest, posts it as JSON through a Volley queue and copies the JSON reply
 * field by field into a GDTS2SBiddingBean.Resp. Otherwise requestBidProto builds the same data as
 * protobuf messages and sends them through ProtobufRequest, which returns a Resp directly. Both
 * paths map the network type to the same connection codes, and each path ends in exactly one of
 * onSuccess or onFailure for each outcome it handles.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton bid client. Its only constructor is private, so callers obtain it through getInstance,
 * which goes through the nested Holder class.
 */
public final class GdtBidder extends BaseApi {

    /**
     * Lazy holder for the singleton. The JVM initializes Holder, and so creates the single
     * GdtBidder, only when Holder.getInstance is first called. Class initialization is serialized
     * by the JVM, so concurrent first calls still see one instance.
     */
    public static class Holder {
        private static final GdtBidder instance = new GdtBidder();

        private Holder() {

        }

        public static GdtBidder getInstance() {
            long startTime = System.currentTimeMillis();
            final GdtBidder send;
            send = instance;
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732132L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return send;
        }
    }

    /**
     * JSON path. Builds the request, serializes it and enqueues a POST. The result arrives later
     * on the listener lambdas, unless building or enqueuing throws, in which case onFailure is
     * called before this method returns. requestIp is sent only on this path; the protobuf path
     * has no IP field.
     */
    private void requestBidJson(String appId, String tagId, String buyerId, String requestIp, Callback2<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        final BidRequest bidRequest = new BidRequest();

        // The request id and the impression id come from separate getUniqueId calls.
        bidRequest.requestId = ReportUploader.getUniqueId();

        final BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = ReportUploader.getUniqueId();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        final BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // The impression's video size is the app-window size, taken from getAppScreenHeight and
        // getAppScreenWidth.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = tagId;// 添加广告位id
        final List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        // Exactly one impression is ever sent, so a bid's impid in the reply can only refer to
        // this tag.
        bidRequest.imps = impressions;

        final BidRequest.App sspApp = new BidRequest.App();
        sspApp.appId = appId;
        sspApp.bundle = AppUtils.getAppPackageName();
        sspApp.name = AppUtils.getAppName();
        bidRequest.app = sspApp;

        final BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfoUtils.getUserAgent();
        // Device height is the full screen height, while width is the app-window width.
        // requestBidProto uses the same pair, so change both together.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        //类型，是枚举值
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Network mapping used by both paths: Ethernet gives 1, Wi-Fi 2, 2G 4, 3G 5 and 4G 6.
        // Every other NetworkType, including 5G, none and unknown, falls to 0, and code 3 is never
        // produced.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        // The inner assignment runs first, storing the raw IMEI in ifa. That same value is then
        // MD5-hashed into didMd5, so both fields always come from one getImei call.
        device.didMd5 = HashUtil.stringMd5(device.ifa = DeviceInfoUtils.getImei(AppSdk.getApplication()));//设备的imei加密
        device.ip = requestIp;//终端设备IP
        final BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;

        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});//设备的操作系统。
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        //一些扩展内容。
        final BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AppSdk.getStore().getOaid();
        // The Android id comes from DeviceInfoBuilder2's cached value rather than a fresh lookup.
        deviceExt.androidId = DeviceInfoBuilder2.getCachedDeviceId(AppSdk.getApplication());
        device.deviceExt = deviceExt;

        bidRequest.device = device;

        final BidRequest.BidExt bidExt = new BidRequest.BidExt();
        //buyerId
        bidExt.buyerId = buyerId;
        bidRequest.bidExt = bidExt;


        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // Fastjson turns the bean into a string, which org.json then parses, because
            // BaseRequest2 takes an org.json JSONObject body. A failure here skips sending and
            // goes to the outer catch, which calls onFailure.
            final JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);//GDT上传（竞价广告接口）的url
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());//GDT上传（竞价广告接口）的请求
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The request goes on the cache queue from VolleyQueues. The success lambda receives
            // the reply as a JSONObject; the second lambda handles transport or HTTP errors.
            VolleyQueues.getCacheQueue(AppSdk.getApplication()).add(new BaseRequest2(Request.Method.POST, url, jsonObject, response -> {
                long ST=System.currentTimeMillis();
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);//GDT上传（竞价广告接口）的url
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());//GDT上传（竞价广告接口）的响应
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                try {
                    // Top-level reply fields are read with optString and an empty default, so a
                    // missing key gives "" instead of null. Protobuf setters reject null with an
                    // exception.
                    final GDTS2SBiddingBean.Resp.Builder response_builder = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                    final JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // If the seat-bid array is missing or empty, the loop is skipped and a Resp
                    // with no seat bids is still delivered through onSuccess.
                    if (seatBidArray != null && seatBidArray.length() > 0) {
                        for (int i = 0; i < seatBidArray.length(); i++) {
                            final JSONObject seatBid = seatBidArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped silently rather than
                            // failing the whole reply.
                            if (seatBid != null) {
                                final GDTS2SBiddingBean.SeatBid.Builder seat_builder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                        .setSeat(seatBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                // The seat is added to the response even when its bid array is
                                // missing or empty, so a Resp can hold seats with zero bids.
                                final JSONArray bidArray = seatBid.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (bidArray != null && bidArray.length() > 0) {
                                    for (int j = 0; j < bidArray.length(); j++) {
                                        final JSONObject bid = bidArray.optJSONObject(j);
                                        if (bid != null) {
                                            // Price is read as a string and parsed with
                                            // Double.parseDouble. A non-numeric price throws
                                            // NumberFormatException, which is caught below and
                                            // turns the whole reply into onFailure, discarding
                                            // bids already parsed. H and W fall back to the device
                                            // size sent in the request; for example, a bid without
                                            // them on a 1080-wide, 2340-high device gets w=1080
                                            // and h=2340.
                                            seat_builder.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                    .setLurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setNurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setId(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setImpid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCrid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setBundle(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setH(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                                    .setW(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width))
                                                    .build()
                                            );
                                        }
                                    }
                                }
                                // 添加 seat_builder 到 response_builder
                                response_builder.addSeatbid(seat_builder.build());
                            }
                        }
                    }
                    // Called only after every seat and bid has been copied, so the callback never
                    // sees a partially built Resp.
                    callback.onSuccess(response_builder.build());
                } catch (Exception e) {
                    // Any parsing exception is reported by its message, which can be null for
                    // exceptions created without one.
                    callback.onFailure(e.getMessage());
                }

                final long endTime = System.currentTimeMillis();
                if (endTime - ST > 1706065732133L) {
                    System.out.println(endTime - ST + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, error -> {
                long errorStartTime=System.currentTimeMillis();
                // Starts from a fixed fallback message that is used only when Volley passes no
                // error object. A non-null error replaces it with getMessage(), which itself may
                // be null.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    msg = error.getMessage();
                }
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);//GDT上传（竞价广告接口）的url
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);//GDT上传（竞价广告接口）的错误信息
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure is reported only after the URL and message are logged.
                callback.onFailure(msg);
                final long endTime = System.currentTimeMillis();
                if (endTime - errorStartTime > 1706065732133L) {
                    System.out.println(endTime - errorStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }));
        } catch (Exception e) {
            // Reached when JSON conversion or enqueuing throws. In that case no network call was
            // made, and the callback runs synchronously on the caller's thread.
            callback.onFailure(e.getMessage());
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732133L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the singleton; it delegates to Holder so that creation stays lazy.
     */
    public static GdtBidder getInstance() {
        long startTime = System.currentTimeMillis();
        final GdtBidder send;
        send = Holder.getInstance();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732133L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return send;
    }

    /**
     * Passes the application context to BaseApi; requestBidProto later uses it as the inherited
     * mContext.
     */
    private GdtBidder() {
        super(AppSdk.getApplication());
    }

    /**
     * Protobuf path. Carries the same app, slot and device data as the JSON path except the
     * request IP and the hashed IMEI. Every string from outside is wrapped in
     * StringUtils.nullToEmpty before it reaches a protobuf setter, which would otherwise throw on
     * null.
     */
    private void requestBidProto(String appId, String tagId, String buyerId, Callback2<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        final int connectionType;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }

        // buyerId travels in the request-level Ext message, matching bidExt.buyerId in the JSON
        // path.
        final GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.nullToEmpty(buyerId))
                .build();

        final GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nullToEmpty(appId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName()))
                .build();

        // A single Imp is added below, mirroring the one-impression list in the JSON path.
        final GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(tagId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build())
                .build();

        final GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfoUtils.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfoUtils.getImei(AppSdk.getApplication())))
                .setMake(StringUtils.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtils.nullToEmpty(Build.MODEL))
                .setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(AppSdk.getStore().getOaid())).setAndroidId(StringUtils.nullToEmpty(DeviceInfoBuilder2.getCachedDeviceId(AppSdk.getApplication()))).build())
                .build();

        // Resp.getDefaultInstance() tells ProtobufRequest which message type to decode the reply
        // into, which is why the response listener can cast to Resp. The URL comes from
        // DeviceInfoBuilder2.buildSignedToken, called with the carrier name and two fixed strings.
        final ApiRequest requestBuilder = ProtobufRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(GDTS2SBiddingBean.Req.newBuilder().setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device)
                        .build())
                .setUrl(DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setTimeout(1)
                .setResponseListener((response) -> {
                    long ST=System.currentTimeMillis();
                    // The JsonFormat conversion of the whole reply runs only when Logger3 is
                    // enabled.
                    if (Logger3.isEnabled()) {
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString((com.google.protobuf.Message) response));
                    }

                    // The reply is passed on as decoded, with no checks on seats or bids, unlike
                    // the field-by-field copy in the JSON path.
                    callback.onSuccess((GDTS2SBiddingBean.Resp) response);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - ST > 1706065732133L) {
                        System.out.println(endTime - ST + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener((error) -> {
                    long ST=System.currentTimeMillis();
                    // Reports only the error's message, which may be null.
                    callback.onFailure(error.getMessage());
                    final long endTime = System.currentTimeMillis();
                    if (endTime - ST > 1706065732133L) {
                        System.out.println(endTime - ST + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build2();

        // Nothing is sent until execute runs. Its listeners fire later, so this method returns
        // before the callback does.
        requestBuilder.execute();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732133L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns null.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        final String send;
        send = null;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732133L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return send;
    }

    // 用于请求 GDT 竞价广告 (竞价接口)，包含各种设备参数，如屏幕尺寸、网络类型、IMEI、地理位置等。
    public void requestBid(String appId, String tagId, String buyerId, String requestIp, Callback2<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The auto-refresh flag decides the wire format: JSON through Volley when it is true,
        // protobuf when it is false. Only the JSON path uses requestIp; the protobuf path ignores
        // it.
        if (AdConfigManager.getInstance().isAutoRefresh()) {
            requestBidJson(appId, tagId, buyerId, requestIp, callback);
        } else {
            requestBidProto(appId, tagId, buyerId, callback);
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732133L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
