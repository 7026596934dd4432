/*
 * Combines ModuleDescriptor and ContentLoader3 into one handler type. It also provides a nested
 * implementation whose load only reports an error through LogUtil and times that call.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentHandler extends ModuleDescriptor, ContentLoader3 {
    public final class TimedContentHandler extends ModuleDescriptor.DefaultModuleDescriptor implements ContentHandler {

        @Override
        public void load(Activity activity, Settings2 listener, ContentConfig config) {
            final long addTime = System.currentTimeMillis();
            // The activity, listener and config are never read; this error report is the only work
            // done.
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long useTime = System.currentTimeMillis() - addTime;
            if (useTime > 1706065737750L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
