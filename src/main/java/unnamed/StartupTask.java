package unnamed;

/** Work done once per app open as the main page is opened: counts the launch (AppPrefs.getLaunchCount). */
public class StartupTask {

    public void execute() {
        DelayedRunner.execute(AppPrefs::incrementLaunchCount);
    }
}
