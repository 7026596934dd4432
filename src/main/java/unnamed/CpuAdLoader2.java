/*
 * Requests content data and exposes the resulting CpuAdView, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface CpuAdLoader2 {

    void requestData();

    @Nullable
    CpuAdView getContentView();
}
