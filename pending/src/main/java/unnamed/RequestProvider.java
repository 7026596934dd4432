package unnamed;

import java.util.List;

import org.json.JSONObject;

public interface RequestProvider extends BaseProvider {
    List<String> fetchItems(long start, long end, JSONObject params);
}
