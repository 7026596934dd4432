package unnamed;

import java.util.List;

/**
 * 内容位：名称、id、频道与会话（资讯页、draw 组件按它生成内容配置）
 */
public class ContentPos {
    public String contentPosName;
    public String contentPosId;
    public List<String> channelIds;
    public String sessionId;

    public ContentPos(String contentPosName, String contentPosId) {
        this.contentPosName = contentPosName;
        this.contentPosId = contentPosId;
    }
}
