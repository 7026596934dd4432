/*
 * Builds analytics events about drama viewing, popups and modules, and sends them through the
 * SensorsDataAPI shared instance. Each public track method passes a numeric state value and a
 * state string to buildEventJson. That method starts from buildDramaItemJson's drama, wallet and
 * progress properties and then adds the module name, position and search keywords. The track
 * method then puts its own extra properties and hands the object to sendEvent. The drama
 * properties mix DramaItem fields with user data read from the DataCenter singleton at the moment
 * of the call. Every track method catches JSONException, so a failed build drops the event with no
 * sign to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据统计
 */
public class DramaAnalytics {
    /**
     * Mutable holder of popup-event inputs, read field by field by trackPopupData; any field the
     * caller leaves unset keeps its Java default (null, 0 or false) and is sent as such.
     */
    public static class TrackData {
        public DramaItem dramaItem; //剧详情
        public String moduleName; //当前模块
        public int moduleOrder; //当前第几个位置
        public String searchKeywords; //搜索关键字
        public String popName; //弹窗名字
        public String popButton; //弹窗按钮
        public boolean showPopup; //是否展示弹窗
        public int popCount; //弹窗的次数
    }
    /**
     * Adds ecpm for trackPopupWithData, which sends state value 51, where trackPopupData sends 50.
     */
    public static class ExtendedTrackData extends TrackData {
        public String ecpm;

        /**
         * Copies the eight TrackData fields one by one; ecpm is not among them, so it stays null
         * until the caller assigns it, and a field added to TrackData later must be copied here
         * too.
         */
        public ExtendedTrackData(TrackData track50Data) {
           this.dramaItem = track50Data.dramaItem;
            this.moduleName = track50Data.moduleName;
            this.moduleOrder = track50Data.moduleOrder;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.popButton = track50Data.popButton;
            this.showPopup = track50Data.showPopup;
            this.popCount = track50Data.popCount;
       }
    }


    /**
     * adEcpmNumber is put as a double, and org.json rejects NaN and infinite doubles with
     * JSONException, so for example 0.0/0.0 sends no event at all.
     */
    public static void trackAdEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject data = buildEventJson(9,  StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEcpmNumber);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Like the four-argument trackModuleRefresh and trackModuleView, trackModuleBack,
     * trackModuleSkip, trackModuleScroll, trackModuleEnter and trackModuleExit, this adds nothing
     * beyond buildEventJson's shared properties; these methods differ only in the state value and
     * state string.
     */
    public static void trackModuleBrowse(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords ) {
        try {
            JSONObject data = buildEventJson(8,  StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Price is put before type, and both are strings; a null one is left out because
     * JSONObject.put with a null value removes the key instead of storing null.
     */
    public static void trackRedpacketFloat(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject data = buildEventJson(7,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleView(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(53,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleBack(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(54,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleSkip(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(56,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleRefresh(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(57,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /** The refresh event with the name of the part refreshed (the play page's red packet). */
    public static void trackModuleRefresh(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        // Uses state value 57 like the four-argument overload and only adds popName, so a null
        // popName produces the same payload as that overload.
        try {
            JSONObject data = buildEventJson(57, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleScroll(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(58,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),  moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * viewTime goes in as a long number; its unit is whatever the caller measured, and it is not
     * converted here.
     */
    public static void trackViewDuration(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject data = buildEventJson(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * quitState is sent as given; a null value leaves the key out rather than sending null.
     */
    public static void trackQuitState(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            JSONObject data = buildEventJson(52, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Shares state value 51 with trackPopupDialog and trackPopupWithData; ecpm is a String here,
     * so it is sent as text, unlike trackAdEcpm, which sends a double.
     */
    public static void trackPopupEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            JSONObject data = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackPopupDialog(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton) {
        try {
            JSONObject data = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * The three award fields use -1 as a sentinel for absent: with awardMovieTicket 5,
     * awardBalance -1.0 and awardExp 20, only the ticket and exp keys are added.
     */
    public static void trackTicketBalance(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, UserProfile movieTicketBalanceBean) {
        try {
            JSONObject data = buildEventJson(6, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // A null profile still sends the event, only without any award fields.
            if (movieTicketBalanceBean != null){
                if (movieTicketBalanceBean.awardMovieTicket != -1){
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),movieTicketBalanceBean.awardMovieTicket);
                }
                if (movieTicketBalanceBean.awardBalance != -1.0){
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),movieTicketBalanceBean.awardBalance);
                }
                if (movieTicketBalanceBean.awardExp != -1L){
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),movieTicketBalanceBean.awardExp);
                }

            }
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * trackPopupNameEcpm is this same event plus an ecpm string; both use state value 50, like
     * trackPopupData.
     */
    public static void trackPopupName(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        try {
            JSONObject data = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackPopupNameEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        try {
            JSONObject data = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }


    /**
     * track51Data must be non-null, since a NullPointerException here is not caught by the
     * JSONException handler. popName and ecpm are always put, and null ones drop out. showPopup
     * and popCount are always sent, so false and 0 still appear.
     */
    public static void trackPopupWithData(ExtendedTrackData track51Data) {
        try {
            String moduleName = track51Data.moduleName;
            int moduleOrder = track51Data.moduleOrder;
            String searchKeywords = track51Data.searchKeywords;
            DramaItem dramaItem = track51Data.dramaItem;
            String popName = track51Data.popName;
            String popButton = track51Data.popButton;
            boolean showPopup = track51Data.showPopup;
            int popCount = track51Data.popCount;
            String ecpm = track51Data.ecpm;

            JSONObject data = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            // TextUtils.isEmpty is true for both null and a zero-length string, so a blank button
            // label is omitted rather than sent.
            if (!TextUtils.isEmpty(popButton)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showPopup);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popCount);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Same steps as trackPopupWithData without ecpm, under state value 50; an ExtendedTrackData
     * may be passed since it extends TrackData, but its ecpm is ignored.
     */
    public static void trackPopupData(TrackData track50Data) {
        try {
            String moduleName = track50Data.moduleName;
            int moduleOrder = track50Data.moduleOrder;
            String searchKeywords = track50Data.searchKeywords;
            DramaItem dramaItem = track50Data.dramaItem;
            String popName = track50Data.popName;
            String popButton = track50Data.popButton;
            boolean showPopup = track50Data.showPopup;
            int popCount = track50Data.popCount;

            JSONObject data = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            if (!TextUtils.isEmpty(popButton)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showPopup);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popCount);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }



    /**
     * Passes null keywords, so the search keyword property is absent from this event and from
     * trackItemHide's.
     */
    public static void trackItemShow(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject data = buildEventJson(1,StringDecoder.decode(new byte[]{}, new byte[]{}),moduleName, moduleOrder, null,  dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }


    public static void trackItemHide(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject data = buildEventJson(2,StringDecoder.decode(new byte[]{}, new byte[]{}),moduleName, moduleOrder, null,  dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    /**
     * dramaItem must be non-null, because localName is read directly after the build; the
     * resulting NullPointerException would escape the JSONException handler.
     */
    public static void trackItemDetail(DramaItem dramaItem, String moduleName , int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(5,StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName,
                    moduleOrder, searchKeywords, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.localName);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleEnter(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(3,StringDecoder.decode(new byte[]{}, new byte[]{}),moduleName,
                    moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }

    public static void trackModuleExit(DramaItem dramaItem,String moduleName,int moduleOrder, String searchKeywords) {
        try {
            JSONObject data = buildEventJson(59,StringDecoder.decode(new byte[]{}, new byte[]{}),moduleName,
                    moduleOrder, searchKeywords, dramaItem);
            sendEvent(data);
        } catch (JSONException e) {
        }
    }



    /**
     * 根据DramaItem 构造属性 JSON
     */
    private static JSONObject buildDramaItemJson(DramaItem dramaItem) throws JSONException {
        // A null item returns an empty object before DataCenter is read, so such events carry no
        // drama, wallet or progress properties at all.
        JSONObject props = new JSONObject();
        if (dramaItem == null) return props;

        // The id is sent as a string via String.valueOf, while episode count and drama type go in
        // as their getters return them.
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaCode());
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());
        // scriptId is only added when gzdpDrama is set.
        if(dramaItem.gzdpDrama != null){
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.gzdpDrama.scriptId);
        }
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaType());
        // Only source types 1 and 2 add a fixed string from StringDecoder; any other type adds
        // nothing here.
        if(dramaItem.dramaSourceType == 1 ){
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(dramaItem.dramaSourceType == 2 ){
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        DataCenter.Companion companion = DataCenter.companion;
        //钱包信息
        UserInfo3 userInfo3 = companion.getInstance().getDramaIndexByCache();
        // Ticket, balance, viewing statistics, exp, level, finished-episode count, furthest
        // finished episode and localKey all sit behind this cache check, so an empty cache sends
        // none of them even for a known item.
        if (userInfo3 != null) {
            //剧券数量
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.currMovieTicket);
            if (userInfo3.balanceInfo != null) {
                //剧币数量
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatDecimal(userInfo3.balanceInfo.balance));
            }
            if (userInfo3.userStatisticalData != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.userStatisticalData.todayViewEpisode);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.userStatisticalData.totalViewEpisode);
            }
            //用户当前经验值
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.userExp);
            //用户当前等级
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.userLevel);
            // countFinishedEpisodes and getMaxFinishedEpisode come from the item itself, yet are
            // still only sent when the cached user info exists.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            //看到第几集
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedEpisode());

            // localKey is added only when non-empty, while trackItemDetail separately sends
            // localName.
            String localNme = dramaItem.localKey;
            if (!TextUtils.isEmpty(localNme)) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localNme);
            }
        }
        // Read for every non-null item, regardless of the cache; only positive results are sent,
        // so 0 adds nothing and 3 adds 3.
        int continueWatchingEpisode = companion.getInstance().getNextEpisodeNumber(dramaItem);
        if (continueWatchingEpisode > 0) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), continueWatchingEpisode);
        }
        // The stored integer follows the same rule: it is only put when greater than zero.
        int storedScroll = companion.getInstance().readStoredInt();
        if(storedScroll > 0 ){
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedScroll);
        }
        return props;
    }

    /**
     * 构造完整事件 JSON
     */
    private static JSONObject buildEventJson(int activityStateValue, String activityState, String moduleName,
                                             int moduleOrder, String searchKeywords,DramaItem dramaItem) throws JSONException {
        // Event fields are put after the item properties, and callers put their extras after this
        // returns; since JSONObject.put replaces existing keys, the later value wins for any
        // shared key.
        JSONObject props = buildDramaItemJson(dramaItem);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        // The caller's numeric state value goes in as an int, next to the state string passed with
        // it.
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        // 位置
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        //搜索关键词
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return props;
    }

    /**
     * Hands the finished properties to the SensorsDataAPI shared instance's track call, under an
     * event name taken from StringDecoder; nothing else is sent outside debug builds.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
