package unnamed;

/**
 * A Kuaishou drama as the app keeps it: the content item the Kuaishou page plays (id, position, episode, tube)
 * and the drama detail shown in lists.
 */
public class KsContentItem {
    public String id;
    public int position;
    public long videoDuration;
    public KsTubeInfo tubeInfo;
    public Object rawItem;
    public Detail detail;
    public Content content;
    public Episode episode;
    /** The id of the drama the item plays, and its cover (the new-user red pocket flow opens and shows it). */
    public long contentId;
    public Cover cover;

    /** The drama (tube) the item belongs to. */
    public static class KsTubeInfo {
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    /** The drama as lists show it. */
    public static class Detail {
        public long dramaId;
        public String dramaTitle;
        public String dramaCover;
        public String dramaCode;
        public int dramaType;
        public int episodeCount;
        public String recommendation;
    }

    /** The cover of the drama. */
    public static class Cover {
        public String coverUrl;
    }

    /** The cover of the item. */
    public static class Content {
        public String url;
    }

    /** The episode the item plays. */
    public static class Episode {
        public int episodeNo;
        public int playIndex;
        public boolean isFree;
        /** The episode's video (photo) id and key, as play events report them. */
        public long photoId;
        public String episodeKey;
    }
}
