package unnamed;

import java.util.List;

/** One drama category of the home page (a heat type) with its dramas. */
public class DramaType {
    public int type;
    public String typeName;
    public String name;
    public List<DramaItem> dramaItems;
}
