/*
 * Runs a DensityUtil conversion, px to dp or dp to px, between two System.currentTimeMillis
 * readings and returns the converted int unchanged. The elapsed time is printed with a
 * StringDecoder.decode suffix only when it exceeds the fixed constant in each method.
 */
package unnamed;

/**
 * 带耗时统计的 <b>输入浮点数</b> 转换
 */
public class TimedFloatConverter {

    public static int convertWithTiming(float value) {
        long startTime = System.currentTimeMillis();
        // 耗时操作
        int result = DensityUtil.pxToDp(value);

        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        // consumeTime and the constant are both in milliseconds.
        if(consumeTime > 1706065732634L){
            System.out.println(consumeTime+StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int convertWithTimingAlt(float value) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(value);

        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if(consumeTime > 1706065732634L){
            System.out.println(consumeTime+StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
