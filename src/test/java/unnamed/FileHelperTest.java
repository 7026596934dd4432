package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A folder holding a non-empty subfolder is removed with everything in it. */
    @Test
    public void deleteRecursivelyRemovesNestedFolders() throws Exception {
        File dir = tmp.newFolder("top");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "a.txt").createNewFile());

        assertTrue(FileHelper.deleteRecursively(dir.getAbsolutePath()));
        assertFalse(dir.exists());
    }
}
