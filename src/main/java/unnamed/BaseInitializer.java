/*
 * Base for setup steps that share an Application and run via init().
 */
package unnamed;

import android.app.Application;

public abstract class BaseInitializer {

	public Application application;

	public BaseInitializer(Application application) {
		this.application = application;
	}

	public abstract void init();
}
