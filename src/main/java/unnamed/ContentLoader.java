/*
 * Declares a content module that can report whether it is available and can start content. The
 * nested implementation does nothing useful: it always answers unavailable and, when asked to
 * start, only reports an error.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader extends ModuleDescriptor, ContentStarter {

    final class ContentLoaderImpl extends ModuleDescriptor.DefaultModuleDescriptor implements ContentLoader {
        @Override
        public boolean isAvailable() {
            long startTime = System.currentTimeMillis();
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065737750L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers that check isAvailable first will never reach start on this implementation.
            return false;
        }

        @Override
        public void start(Activity activity, AdConfig3 container, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            // The activity, container and config are ignored, and nothing is launched.
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065737750L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    boolean isAvailable();
}
