/*
 * fastjson-mapped video counts plus an ecpm string. toString joins the start count, end count and
 * ecpm between decoded labels, and closes with a quote and a brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoStats {
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +
                '\'' +
                '}';
    }
}
