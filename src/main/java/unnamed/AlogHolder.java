package unnamed;

import com.ad.android.alog.Alog;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Holds the ad SDK's file log (set when it is created) and formats throwables for the log. */
public final class AlogHolder {

    public static Alog alog;

    private AlogHolder() {
    }

    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
