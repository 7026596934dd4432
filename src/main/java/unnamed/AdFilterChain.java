/*
 * Builds one fixed chain at class load: NoopChecker, then WebPageOpener, ContentJumpHandler and
 * ThirdFilterHandler, linked through setNext. isAllowed hands the context and config id to the
 * head and returns its boolean, timing the call.
 */
package unnamed;

import android.content.Context;

/**
 * 广告过滤责任链管理类
 */
public class AdFilterChain {

    private static ChainHandler chain;

    static {
        // The setNext calls fix the order in which the handlers are linked, and because the static
        // block runs once, every isAllowed call shares this chain.
        chain = new NoopChecker();
        ChainHandler first = new WebPageOpener();
        chain.setNext(first);
        ChainHandler second = new ContentJumpHandler();
        first.setNext(second);
        second.setNext(new ThirdFilterHandler());
    }

    /**
     * 通过责任链处理广告判断
     *
     * @param ctx      上下文
     * @param adConfig 广告配置ID
     * @return 责任链的判断结果
     */
    public static boolean isAllowed(Context ctx, String adConfig) {
        long _stTime = System.currentTimeMillis();
        try {
            return chain.handle(ctx, adConfig);
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732619L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
