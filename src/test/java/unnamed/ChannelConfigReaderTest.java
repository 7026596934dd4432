package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The channel the packaging wrote into the APK Signing Block (id 0x71777777), as the start reads it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelConfigReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheChannelAndItsExtrasFromTheSigningBlock() throws IOException {
        File apk = apk(signingBlock(0x7109871a, "signature".getBytes(StandardCharsets.UTF_8),
                0x71777777, "{\"channel\":\"1234\",\"from\":\"store\"}".getBytes(StandardCharsets.UTF_8)));

        NamedHeaders info = ChannelConfigReader.readChannelInfo(apk);

        assertEquals("1234", info.getName());
        assertEquals("store", info.getHeaders().get("from"));
        assertEquals(1, info.getHeaders().size());
    }

    @Test
    public void anApkWithoutTheBlockOrTheEntryHasNoChannel() throws IOException {
        assertNull(ChannelConfigReader.readChannelInfo(apk(new byte[0])));
        assertNull(ChannelConfigReader.readChannelInfo(apk(signingBlock(0x7109871a, new byte[8], 0x1234, new byte[4]))));
        assertNull(ChannelConfigReader.readChannelInfo(new File(folder.getRoot(), "missing.apk")));
    }

    /** An APK Signing Block holding two id-value pairs. */
    private static byte[] signingBlock(int id1, byte[] value1, int id2, byte[] value2) {
        int pairs = 12 + value1.length + 12 + value2.length;
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        long size = pairs + 24;
        block.putLong(size);
        block.putLong(4 + value1.length).putInt(id1).put(value1);
        block.putLong(4 + value2.length).putInt(id2).put(value2);
        block.putLong(size);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        return block.array();
    }

    /** Entries (a few bytes), then the block, then an empty central directory and its end record. */
    private File apk(byte[] block) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'P', 'K', 3, 4, 0, 0, 0, 0});
        out.write(block);
        int centralDirectory = out.size();
        ByteBuffer end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        end.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDirectory).putShort((short) 0);
        out.write(end.array());
        File file = folder.newFile();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.toByteArray());
        }
        return file;
    }
}
