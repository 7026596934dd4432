/*
 * Reads a file whose text is a JSON object into a string-to-string map, then splits off the
 * "channel" entry as a name. Data flows from readFileContent through readChannelMap to
 * readChannelInfo, and an unreadable file or malformed JSON at any step ends in null.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelConfigReader {
    public static final String CHANNEL_KEY = "channel";

    private ChannelConfigReader() {
        // no instance
    }

    /**
     * Every top-level key becomes a map entry, and an empty JSON object gives an empty map.
     * Invalid JSON or a failing getString turns the whole result into null rather than a partial
     * map.
     */
    @Nullable
    public static Map<String, String> readChannelMap(File channelFile) {
        try {
            String channelJson = readFileContent(channelFile);
            if (channelJson == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(channelJson);
            Iterator<String> keys = jsonObject.keys();
            Map<String, String> headers = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = jsonObject.getString(key);
                headers.put(key, value);
            }
            return headers;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String readFileContent(File channelFile) {
        // Whatever FileUtils2.getString returns is passed on, and readChannelMap treats null as an
        // unreadable file.
        return FileUtils2.getString(channelFile, 0x71777777);
    }

    @Nullable
    public static NamedHeaders readChannelInfo(File channelFile) {
        Map<String, String> channelMap = readChannelMap(channelFile);
        if (channelMap == null) {
            return null;
        }
        // A missing "channel" key gives a null name. The key is removed so the headers hold only
        // the remaining entries. The map is freshly built, so removing from it affects no one
        // else.
        String channelName = channelMap.get(CHANNEL_KEY);
        channelMap.remove(CHANNEL_KEY);
        return new NamedHeaders(channelName, channelMap);
    }
}
