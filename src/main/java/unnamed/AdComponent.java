package unnamed;

/** A component the service locator creates and hands out (it gets the Application when the locator starts). */
public interface AdComponent extends ApplicationProvider {
}
