/*
 * Request body mapped to JSON through fastjson, carrying an sdkToken and a list of entries that
 * each name one position id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdRequest5 {

    @JSONField(name =
            "sdkToken")
    public String sdkToken;

    @JSONField(name =
            "adImpInfo")
    public List<AdImpInfo> adImpInfos;

    public static class AdImpInfo {

        @JSONField(name =
                "posId")
        public String posId;
    }
}
