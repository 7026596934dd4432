package unnamed;

/**
 * 按分数排序的比较器基类：分数高的排在前面（AdLoaderComparator 取排序后的第一个作为最优加载器）。
 */
public abstract class ScoreComparatorBase {

    public int compare2(double score1, double score2) {
        return Double.compare(score2, score1);
    }
}
