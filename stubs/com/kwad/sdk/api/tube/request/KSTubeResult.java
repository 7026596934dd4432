// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api, content side; not served by the registry): no network; the answer to a tube request.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public final List<KSTubeChannelData> tubeList;

    public KSTubeResult(List<KSTubeChannelData> tubeList) {
        this.tubeList = tubeList;
    }
}
