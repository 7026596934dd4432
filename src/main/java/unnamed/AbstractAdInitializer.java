/*
 * Sets up an ad module in two steps. init stores the Application and AdContentParams, and
 * checkInit then turns them into a one-time initialization by calling nativeInit until it reports
 * success. These stored values are shared state, so init must run before checkInit, or nativeInit
 * receives nulls. Subclasses supply the real setup work by overriding nativeInit.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class AbstractAdInitializer implements ModuleDescriptor {
    public Application mApplication;
    public AdContentParams mContentParams;
    /**
     * Becomes true only after nativeInit succeeds; once it is true, checkInit never calls
     * nativeInit again.
     */
    public boolean mInit;

    /**
     * Returns the cached flag when it is already set. A false result is not latched, so the next
     * call retries nativeInit.
     */
    public boolean checkInit() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (mInit) {
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065737748l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return true;
        } else {
            mInit = nativeInit(mApplication, mContentParams);
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065737748l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return mInit;
        }

    }

    @Override
    public Context getApplicationContent() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        Application r = mApplication;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737748l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * Overrides must call super so that checkInit later sees these two values.
     */
    @CallSuper
    @Override
    public void init(Application context, AdContentParams provider) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        mApplication = context;
        mContentParams = provider;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737748l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * The default reports failure, so with this implementation checkInit returns false on every
     * call and keeps retrying.
     */
    public boolean nativeInit(Application application, AdContentParams provider) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065737748l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return false;
    }
}
