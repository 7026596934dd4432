package unnamed;

import org.json.JSONObject;

/**
 * Ad source for JSON
 */
public interface JsonAdSource extends AdComponent {

    boolean isCacheValid();

    long getExpireTime();

    /**
     * Get data source name.
     * @return data source name.
     */
    String getSourceName();

    interface DataCallback {
        void onResult(boolean success, String message, String data, JSONObject json);
    }

    /**
     * Request data.
     * @param request request data.
     * @param callback callback.
     */
    void requestData(String request, DataCallback callback);
    void requestDataWithParam(String param, String request, DataCallback callback);
}
