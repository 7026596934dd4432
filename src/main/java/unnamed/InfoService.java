/*
 * Joins AdComponent and FunctionInnerBuy into one service type with a constant key.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InfoService extends AdComponent, FunctionInnerBuy {

    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
}
