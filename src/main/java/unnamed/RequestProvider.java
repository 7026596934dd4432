/*
 * Provides items for a start–end range with JSON parameters, plus the non-null configuration for
 * network requests.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONObject;

public interface RequestProvider extends BaseProvider {
    List<String> fetchItems(long start, long end, JSONObject params);

    /**
     * 构造ResponseData，提供给网络请求
     *
     * @return ResponseData
     */
    @NonNull
    ResponseData getConfig();
}
