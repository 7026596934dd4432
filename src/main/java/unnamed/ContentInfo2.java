package unnamed;

/**
 * 资讯列表中的一项（内容条目或插入的广告条目）
 */
public interface ContentInfo2 {
}
