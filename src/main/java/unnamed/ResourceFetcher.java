package unnamed;

/**
 * 资源获取器
 */
public abstract class ResourceFetcher {

    /**
     * 根据请求地址获取更新信息，子类可以抛出异常
     *
     * @param uproAarRequestUrl 需要请求的url
     */
    public abstract UpdateInfo fetch(String uproAarRequestUrl) throws Exception;

}
