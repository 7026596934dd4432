package unnamed;

/**
 * 承载内容的容器（ContentEventSource.start 的参数）
 */
public interface ContentContainer {
}
