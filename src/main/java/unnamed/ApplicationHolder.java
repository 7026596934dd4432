/*
 * Keeps one Application reference, supplied through setApplication, and hands it out both as an
 * Application and as a Context. Both getters read the same field, so they return null until
 * setApplication runs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

/**
 * 获取application
 */
public abstract class ApplicationHolder implements ApplicationProvider {

    /**
     * Public, so it can also be assigned directly without going through setApplication.
     */
    public Application application;

    /**
     * Final, so subclasses cannot substitute a different source for the stored Application.
     */
    @Override
    final public Application getApplication() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        Application r = application;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732866l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * 拿applicationContext,在启动时需要判空
     */
    @Override
    final public Context getApplicationContext() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        Context r = application;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732866l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * Overrides must call super; otherwise the field is not updated and both getters keep
     * returning null or the earlier value.
     */
    @CallSuper
    @Override
    public void setApplication(Application application) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        this.application = application;
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732866l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }
}
