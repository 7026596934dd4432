package unnamed;

/**
 * 加载结果回调接口
 */
public interface LoadCallback2 {
    
    /**
     * 加载成功回调
     */
    void onLoadSuccess();

    /**
     * 加载失败回调
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误信息描述
     */
    void onLoadError(int errorCode, String errorMessage);

    /**
     * 加载错误码定义
     */
    interface LoadErrorCodes {
        int ERROR_NONE = 0;
        int ERROR_NETWORK = 1;
        int ERROR_NO_FILL = 2;
        int ERROR_TIMEOUT = 3;
    }
}
