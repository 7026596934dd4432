/*
 * Accepts only files whose name has a number, captured by the pattern's single group, that is
 * positive and no greater than maxTimestamp. The file's last-modified time must also be positive
 * and at least minLastModified. Every name offered is added to the shared list, accepted or not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimestampFileFilter implements FilenameFilter {

    public final Pattern pattern;

    public final long maxTimestamp;

    public final ArrayList names;

    public final long minLastModified;

    public TimestampFileFilter(ArrayList arrayList, Pattern pattern, long j, long j2) {
        this.names = arrayList;
        this.pattern = pattern;
        this.maxTimestamp = j;
        this.minLastModified = j2;
    }

    @Override
    public boolean accept(File file, String str) {
        this.names.add(str);
        Matcher matcher = this.pattern.matcher(str);
        if (matcher.find() && matcher.groupCount() == 1) {
            String group = matcher.group(1);
            if (group == null) {
                return false;
            }
            // A group that is not a valid long, such as digits past Long.MAX_VALUE, makes
            // parseLong throw out of accept.
            long parseLong = Long.parseLong(group);
            if (parseLong > 0) {
                long j = this.maxTimestamp;
                if (parseLong <= j) {
                    long lastModified = new File(file, str).lastModified();
                    return lastModified > 0 && lastModified >= this.minLastModified;
                }
            }
        }
        return false;
    }
}
