/*
 * Callback that receives one result snapshot, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 返回广告结果的接口
 */
public interface ResultCallback11 {
    void onResult(@Nullable StatSnapshot msg);
}
