/*
 * Declares a content ad module that reports whether it is available, combining ModuleDescriptor
 * with the two loader interfaces it extends. The nested Empty implementation answers isAvailable
 * with false, and both of its load entry points report an error through LogUtil without loading
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容广告接口
 */
public interface ContentAd extends ModuleDescriptor, ContentLoader2, ContentLoader3 {

    /**
     * Callers can check this before loading; Empty always returns false.
     */
    boolean isAvailable();

    /**
     * 不可用时的空实现，调用时只记录错误
     */
    final class Empty extends ModuleDescriptor.DefaultModuleDescriptor implements ContentAd {

        /**
         * All three arguments are ignored; the only effect is the error report.
         */
        @Override
        public void load(final Activity activity, final Settings2 adConfigImpl, final ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            LogUtil.reportError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737749L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isAvailable() {

            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737749L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Behaves like load: the arguments are not read and only an error is reported.
         */
        @Override
        public void loadInfo(Context context, CpuSettings adConfigImpl, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            LogUtil.reportError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737749L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
