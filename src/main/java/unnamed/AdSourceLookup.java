/*
 * Declares lookups from a source-type string to its AdSource and to that source's index.
 */
package unnamed;

public interface AdSourceLookup {
    /**
     * 按类型获取广告源
     */
    AdSource findSource(String sourceType);

    /**
     * 按类型获取对应的序号
     */
    int sourceIndex(String sourceType);
}
