package unnamed;

import androidx.annotation.NonNull;

public interface RequestProvider {
    /**
     * 构造ResponseData，提供给网络请求
     *
     * @return ResponseData
     */
    @NonNull
    ResponseData getConfig();
}
