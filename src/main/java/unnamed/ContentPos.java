package unnamed;

import java.util.List;

/** Where a content page (news, draw video) is shown: its position id and name, channels and session. */
public class ContentPos {
    public String contentPosId;
    public String contentPosName;
    public List<String> channelIds;
    public String sessionId;
}
