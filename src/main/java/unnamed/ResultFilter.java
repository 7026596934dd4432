package unnamed;

/**
 *  结果过滤器.
 */
public abstract class ResultFilter {
    /**
     * 判断是否接受结果
     * @return true代表接受，false代表不接受
     */
    public abstract boolean accept(UpdateInfo response) throws Exception;
}
