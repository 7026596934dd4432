package unnamed;

/**
 * Base of the report beans (ErrorResponse, AdResultInfo) that ReportUploader.reportBean sends; each subclass names
 * its own fields with @JSONField (JsonFieldFilter keeps exactly those).
 */
public class BaseResponse {
}
