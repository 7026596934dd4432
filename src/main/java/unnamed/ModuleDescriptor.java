/*
 * Declares what a module reports about itself (a code name, an application context and an integer
 * code), plus an init step that takes the Application and an AdContentParams.
 * DefaultModuleDescriptor, built on AbstractAdInitializer, fixes the code name to a decoded string
 * and the code to Integer.MAX_VALUE.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ModuleDescriptor {
    String codeName();
    Context getApplicationContent();
    int getCode();
    void init(Application context, AdContentParams adSdkConfig);

    public class DefaultModuleDescriptor extends AbstractAdInitializer {

        @Override public String codeName() {
            long myStartTime = System.currentTimeMillis();

            String rt = StringDecoder.decode(new byte[]{},new byte[]{});
            long myEndTime = System.currentTimeMillis();
            if((myEndTime - myStartTime)> 1706065737749L){
                System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return rt;
        }

        @Override public int getCode() {
            long myStartTime = System.currentTimeMillis();

            // Integer.MAX_VALUE is the largest int, so no other int code is larger than this one.
            int rt = Integer.MAX_VALUE;
            long myEndTime = System.currentTimeMillis();
            if((myEndTime - myStartTime)> 1706065737749L){
                System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return rt;
        }
    }
}
