package unnamed;

import java.util.List;

/** A web container that lets touches through only in the areas the page names. */
public interface TouchAreaReceiver {
    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);
}
