/*
 * Response body that adds an ad position id, an error type and result text, which fastjson maps to
 * snake_case keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdResultInfo extends BaseResponse {

      @JSONField(name = "adpos_id")
      public String adposId;
      @JSONField(name = "error_type")
      public String errorType;
      @JSONField(name = "result_info")
      public String resultInfo;

}
