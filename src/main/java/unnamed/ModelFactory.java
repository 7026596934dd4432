package unnamed;

/**
 * 模型工厂(工具)类，用于创建 CacheLoader 实例。
 *
 * <p>该工厂提供了一个静态方法来创建 CacheLoader 实例。
 */
public final class ModelFactory {
    /**
     * 创建 CacheLoader 实例。
     *
     * @param cacheDirectory 缓存目录
     * @return 创建的 CacheLoader 实例
     */
    public static CacheLoader create(String cacheDirectory) {
        long startTime = System.currentTimeMillis();
        CacheLoader result = new CacheLoader(cacheDirectory);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065737761L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
