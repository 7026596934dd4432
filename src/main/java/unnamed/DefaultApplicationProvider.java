package unnamed;

/**
 * The plain application holder handed out for ApplicationProvider itself
 * (ServiceLocator.getInstance(ApplicationProvider.class): AppEventTracker, StatDatabaseHolder, FileLogger3).
 */
public class DefaultApplicationProvider extends ApplicationHolder {
}
