package unnamed;

/** A tab's route: the page URL the main business service loads the tab's fragment from. */
public class RouteInfo {

    public String url;

    public RouteInfo(String url) {
        this.url = url;
    }
}
