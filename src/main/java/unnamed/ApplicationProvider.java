/*
 * Interface through which code reads the Application, or its context, that was earlier passed to
 * setApplication.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application持有类统一提供Application
 */
public interface ApplicationProvider {
    Application getApplication();

    Context getApplicationContext();

    /**
     * @param application 全局 Application
     */
    void setApplication(Application application);
}
