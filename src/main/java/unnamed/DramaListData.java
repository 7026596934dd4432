package unnamed;

import java.util.List;

/** A page of the drama list the backend answers with. */
public class DramaListData {
    public List<DramaItem> dramaItems;
}
