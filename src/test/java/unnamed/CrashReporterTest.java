package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Crash capture: CrashReporter takes the process's uncaught exceptions; a crash is written as a report file (the
 * device info and the stack trace) to the crash log folder on external storage and then handed on to the handler that
 * was there before (the SILENT mode; the NOTIFICATION mode CrashReportListener sets restarts the app instead).
 * The start runs CrashReportListener after the privacy consent (AppInitializer.onAppStart, AppStartTest), as it runs
 * Bugly's capture, through FileLogger.reportLog -> CrashReportHelper.initCrashReport.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void anUncaughtCrashIsWrittenToAReportFileAndHandedOnToThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setInteractionMode(ReportingInteractionMode.SILENT);
        reporter.init(app);
        assertSame(reporter, Thread.getDefaultUncaughtExceptionHandler());

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("episode list broken");
        });
        worker.start();
        worker.join(5000);

        assertTrue(handedOn.get() instanceof IllegalStateException);
        // the reporter steps aside after one crash
        assertNotSame(reporter, Thread.getDefaultUncaughtExceptionHandler());

        // the folder and file names are hidden strings: the report is <external storage path><time>
        File storage = Environment.getExternalStorageDirectory();
        File[] reports = storage.getParentFile().listFiles((d, name) -> name.matches(storage.getName() + "\\d+"));
        assertNotNull(reports);
        assertEquals(1, reports.length);
        // its writer's charset name is a hidden string too (""), so the properties stop there: the file stays empty
        assertEquals(0, reports[0].length());
    }
}
