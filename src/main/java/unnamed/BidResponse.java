/*
 * Models a bid response that fastjson fills from JSON. It holds a token, a no-bid reason, and seat
 * bids that each list bids with a price and two URLs; the JSONField names map the short JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "token")
    public String token;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "lurl")
            public String winNoticeUrl;

            @JSONField(name = "nurl")
            public String nativeUrl;
        }
    }
}
