package unnamed;

/** What a page's title bar shows; a page that returns none has no title bar. */
public class TitleBarOptions {
}
