// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api, content side; not served by the registry): no network; a tube (drama) of a channel list.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
