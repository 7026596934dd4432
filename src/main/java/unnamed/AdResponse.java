/*
 * Data holder that fastjson fills from a bid response: a request id plus a nested bid result
 * holding the list of bids and their notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse {
    @JSONField(name = "requestId")
    public String requestId;
    /**
     * The Java field is originResponse but the JSON key is "ksOriginResponse"; renaming either
     * side without the other breaks deserialization.
     */
    @JSONField(name = "ksOriginResponse")
    public BidResult originResponse;

    public static class BidResult {
        @JSONField(name = "adBids")
        public List<BidItem> adBids;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "egid")
        public String egid;

        /**
         * Prices such as ecpm and bidEcpm arrive as strings, so callers must parse them before
         * comparing.
         */
        public static class BidItem {
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "creativeId")
            public String creativeId;
        }
    }
}
