package unnamed;

/**
 * AdCache 的回调：按广告位类型取一个缓存快照（onResult），刷新后送出整张缓存表（dispatchResults）。
 */
public interface ResultListener3 extends ResultCallback11, LoaderMapListener {
}
