package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The config's high-eCPM comparison: how many earlier videos an eCPM is compared with, and by what rate. */
public class HighEcpmComparePre {
    @JSONField(name = "preTimes")
    public int preTimes;
    @JSONField(name = "rate")
    public double rate;
}
