/*
 * Combines a module descriptor with a content loader contract. The nested default implementation
 * is a fallback: createLoader builds a default fragment provider, and loadInfo only reports an
 * error instead of loading anything.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoaderProvider extends ModuleDescriptor, ContentLoader2 {
    TypedContentFragmentProvider createLoader(Context context, CpuSettings infoConfig, ContentConfig contentConfig);

    final class DefaultContentLoaderProvider extends ModuleDescriptor.DefaultModuleDescriptor implements ContentLoaderProvider {
        /**
         * Ignores all three arguments and returns a new DefaultContentFragmentProvider on every
         * call, so instances are never shared between callers.
         */
        @Override
        public TypedContentFragmentProvider createLoader(Context context, CpuSettings infoConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            TypedContentFragmentProvider loader = new TypedContentFragmentProvider.DefaultContentFragmentProvider();
            long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065737749L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
            return loader;
        }

        /**
         * Performs no loading; it only sends an error report through LogUtil, so callers get no
         * content from this implementation.
         */
        @Override
        public void loadInfo(Context context, CpuSettings infoConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065737749L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        }
    }
}
