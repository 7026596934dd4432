package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileSyncWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The factory opens a file for writing, and what is written and flushed is in the file. */
    @Test
    public void openedFileTakesWrittenBytes() throws Exception {
        File file = new File(tmp.getRoot(), "part.tmp");
        SeekableFileWriter writer = new FileSyncWriter.FileWriterFactory().openFile(file);
        byte[] data = "0123456789".getBytes(StandardCharsets.UTF_8);
        writer.write(data, 0, data.length);
        writer.flush();
        writer.close();

        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
