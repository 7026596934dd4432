/*
 * Response body adding error source, error type and result info fields, which fastjson maps from
 * snake_case JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorResponse extends BaseResponse {

    @JSONField(name = "error_src")
    public String errorSrc;

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;

}
