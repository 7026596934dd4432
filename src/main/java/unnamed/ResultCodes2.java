package unnamed;

/**
 * 结果总码
 */
public class ResultCodes2 {
    /**
     * 成功代码
     */
    public static final int successCode = 1;

    /**
     * 逻辑错误代码
     */
    public static final int errorCode = -999;
}
