package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfo3Test {

    /** The kernel entry is the third word of /proc/version ("Linux version <kernel> ..."), not one character. */
    @Test
    public void theKernelEntryIsTheVersionWord() throws Exception {
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            line = reader.readLine();
        }
        assertEquals(line.substring(14, line.indexOf(' ', 14)), DeviceInfo3.getSystemVersionInfo()[0]);
    }
}
