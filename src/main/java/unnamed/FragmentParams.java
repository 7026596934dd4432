package unnamed;

/**
 * 资讯页的内容位参数（内容位名称、内容位 id）
 */
public class FragmentParams {
    public final String contentPosName;
    public final String contentPosId;

    public FragmentParams(String contentPosName, String contentPosId) {
        this.contentPosName = contentPosName;
        this.contentPosId = contentPosId;
    }
}
