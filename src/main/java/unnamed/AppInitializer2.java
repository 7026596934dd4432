/*
 * Declares a single callback that receives the Application to run setup work.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer2 {
    void initialize(Application context);
}
