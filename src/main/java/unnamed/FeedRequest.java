package unnamed;

/**
 * 资讯频道列表的请求参数：内容位 key 与子频道（AssetLoader 按 key 缓存加载结果）
 */
public class FeedRequest {
    public String key;
    public String title;
}
