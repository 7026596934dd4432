package unnamed;

/**
 * 短剧配置，探针事件带上其中的 detail.value
 */
public class DramaConfig {

    public Detail detail;

    public static class Detail {
        public double value;
    }
}
