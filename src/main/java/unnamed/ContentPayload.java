package unnamed;

/**
 * 打开内容页的跳转参数（ContentJumpHandler 从跳转消息解析）
 */
public class ContentPayload {
    public String type;
    public String url;
    public String id;
    public String title;
}
