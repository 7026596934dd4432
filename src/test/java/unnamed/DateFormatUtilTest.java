package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {

    /** A pattern formatted in one locale and then in another is written in the second locale too. */
    @Test
    public void aPatternUsedInASecondLocaleFormatsInThatLocale() {
        Date date = new Date(15L * 24 * 60 * 60 * 1000); // mid-January 1970 in any time zone
        assertEquals("January", DateFormatUtil.formatDateInLocale(date, "MMMM", Locale.US));
        assertEquals("janvier", DateFormatUtil.formatDateInLocale(date, "MMMM", Locale.FRANCE));
    }
}
