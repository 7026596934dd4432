package unnamed;

/**
 * 短剧播放页用到的广告位：解锁剧集的激励位与暂停位
 */
public class AdPositions {

    private AdPositions() {
    }

    public static String unlockKpaPosition() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String pausePosition() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
