/*
 * logResponse receives an auth callback and a BaseResp but reads neither; it only times its own
 * empty body.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class ResponseLogger {
    
    public static void logResponse(final WxAuthCallback _this, BaseResp resp) {
        
        long startTime = System.currentTimeMillis();
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732838L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
