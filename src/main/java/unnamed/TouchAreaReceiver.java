package unnamed;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

/** A web container that lets touches through only in the areas the page names. */
public interface TouchAreaReceiver {
    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);
}
