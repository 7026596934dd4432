/*
 * Holds one drama entry that fastjson reads and writes, backed by one of two sources: gzdpDrama (a
 * ScriptInfo) or gzKsDrama (a KsContentItem). The getters for id, type, title, code, cover and
 * episode count try gzdpDrama first, then gzKsDrama, then a default. The episode list carries
 * per-episode lock and finished flags, from which counts and highest indices are derived. copyOf
 * builds a new item with fresh Episode objects, passes gzdpDrama through ScriptInfo.copy, shares
 * the remaining references and recomputes the finished counters.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaItem {

    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(name = "gzdpDrama")
    public ScriptInfo gzdpDrama;
    @JSONField(name = "gzKSDrama")
    public KsContentItem gzKsDrama;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    /**
     * These three local fields stay out of JSON output, and copyOf does not set them, so a copy
     * has them null.
     */
    @JSONField(serialize = false)
    public String localName;
    @JSONField(serialize = false)
    public String localKey;
    @JSONField(serialize = false)
    public Integer localId;
    @JSONField(name = "viewOrder")
    public int viewOrder;
    /**
     * copyOf does not copy these two; it recomputes them from the copied episodes through
     * getMaxFinishedEpisode and countFinishedEpisodes.
     */
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "gzType")
    public int gzType;
    /**
     * A new instance starts at -1, and copyOf copies the source's value.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;


    // Derives a fallback heat value from a hash code.
    public static long hashToBucket(int num) {
        // The result lies in 0..9999; for example -123456 gives 3456. The exception is
        // Integer.MIN_VALUE, whose absolute value stays negative, so the result is -7648.
        return Math.abs(num) % 10000;
    }

    /**
     * Counts the episodes whose locked flag is false, and returns 0 when episodes is null.
     */
    public int countUnlockedEpisodes() {
        List<Episode> list = this.episodes;
        int count = 0;
        if (list != null) {
            for (Episode episode : list) {
                if (!episode.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The source must be non-null. The episodes list is rebuilt element by element, while the
     * unlock and finished lists and gzKsDrama are shared by reference.
     */
    public static DramaItem copyOf(DramaItem dramaItem) {
        DramaItem copy = new DramaItem();
        ScriptInfo s = dramaItem.gzdpDrama == null ? null : ScriptInfo.copy(dramaItem.gzdpDrama);
        copy.gzdpDrama = s;
        // A zero heat is replaced by a bucket of the copied ScriptInfo's title hash, or of
        // getDramaTitle when there is no ScriptInfo. Any non-zero heat is kept unchanged.
        if (dramaItem.heatNum == 0) {
            copy.heatNum = hashToBucket(s != null ? s.title.hashCode() : dramaItem.getDramaTitle().hashCode());
        } else {
            copy.heatNum = dramaItem.heatNum;
        }
        copy.heatType = dramaItem.heatType;
        copy.lastViewNo = dramaItem.lastViewNo;
        copy.lastViewTime = dramaItem.lastViewTime;
        // Both lists are the same objects as in the source, so changing one item's lists changes
        // the other's too.
        copy.unlockEpisodes = dramaItem.unlockEpisodes;
        copy.finishedEpisodes = dramaItem.finishedEpisodes;
        copy.indexUnlock = dramaItem.indexUnlock;
        copy.gzType = dramaItem.gzType;
        copy.receiveFinishAwardNo = dramaItem.receiveFinishAwardNo;
        if (dramaItem.episodes != null) {
            List<Episode> list = new ArrayList<>();
            for (Episode episode : dramaItem.episodes) {
                list.add(Episode.copyOf(episode));
            }
            copy.episodes = list;
        }
        // This must follow the episode copy above, because both counters read the copied list.
        copy.finishedNum = copy.countFinishedEpisodes();
        copy.finishedMaxNum = copy.getMaxFinishedEpisode();
        copy.viewOrder = dramaItem.viewOrder;
        copy.gzKsDrama = dramaItem.gzKsDrama;
        copy.dramaSourceType = dramaItem.dramaSourceType;
        return copy;
    }

    /**
     * Ordered by episodeIndex through Integer.compareTo, so compareTo throws NullPointerException
     * when either index is null.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        @JSONField(name = "episode")
        public String episodeName;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * The finished flag keeps its default of false.
         */
        public static Episode create(int episodeIndex, boolean isLock) {
            Episode episode = new Episode();
            episode.episodeIndex = episodeIndex;
            episode.episodeName = StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = isLock;
            return episode;
        }

        /**
         * Copies all four fields into a new Episode, so later flag changes on the copy leave the
         * source untouched.
         */
        public static Episode copyOf(Episode episode) {
            Episode copy = new Episode();
            copy.episodeIndex = episode.episodeIndex;
            copy.episodeName = episode.episodeName;
            copy.locked = episode.locked;
            copy.finished = episode.finished;
            return copy;
        }

        @Override
        public int compareTo(Episode episode) {
            return this.episodeIndex.compareTo(episode.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.episodeIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.locked
                    + "}";
        }
    }

    public int countFinishedEpisodes() {
        List<Episode> list = this.episodes;
        int count = 0;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns ScriptInfo.currentIndex when gzdpDrama is set, then the Ks detail's dramaType, then
     * 0. The Ks branch expects detail to be non-null.
     */
    public int getDramaType() {
        ScriptInfo s = this.gzdpDrama;
        if (s != null) {
            return s.currentIndex;
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            return ksContentItem.detail.dramaType;
        }
        return 0;
    }

    /**
     * Returns -1 when neither source is set.
     */
    public long getDramaId() {
        ScriptInfo s = this.gzdpDrama;
        if (s != null) {
            return s.scriptId;
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            return ksContentItem.detail.dramaId;
        }
        return -1L;
    }

    /**
     * Falls through to the Ks source when the ScriptInfo description is null, not only when
     * gzdpDrama is absent. Every path returns a non-null string.
     */
    public String getDramaTitle() {
        ScriptInfo s = this.gzdpDrama;
        if (s != null) {
            String description = s.description;
            if (description != null) {
                return description;
            }
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            KsContentItem.Detail detail = ksContentItem.detail;
            if (detail != null) {
                String title = detail.dramaTitle;
                if (title != null) {
                    return title;
                }
            }
        }
        return "";
    }

    /**
     * Returns the highest episodeIndex among finished episodes, or 0 if none; for example,
     * finished indices 2 and 5 give 5. The index is unboxed only for finished episodes.
     */
    public int getMaxFinishedEpisode() {
        List<Episode> list = this.episodes;
        int max = 0;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.finished && episode.episodeIndex.intValue() > max) {
                    max = episode.episodeIndex.intValue();
                }
            }
        }
        return max;
    }

    /**
     * Same scan as getMaxFinishedEpisode but over locked episodes; locked indices 1 and 3 give 3.
     */
    public int getMaxLockedEpisode() {
        List<Episode> list = this.episodes;
        int max = 0;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.locked && episode.episodeIndex.intValue() > max) {
                    max = episode.episodeIndex.intValue();
                }
            }
        }
        return max;
    }

    /**
     * episodeIndex is 1-based and is matched by list position, not by each Episode's own index
     * field. getEpisode(1) returns the first element, and 0, a too-large index or a null list
     * return null.
     */
    public Episode getEpisode(int episodeIndex) {
        int index = episodeIndex - 1;
        List<Episode> list = this.episodes;
        if (list != null && index >= 0 && list.size() > index) {
            return this.episodes.get(index);
        }
        return null;
    }

    /**
     * While gzdpDrama is set, the count is the size of the local episodes list even when gzKsDrama
     * is also set. Otherwise it is detail.episodeCount.
     */
    public int getEpisodeCount() {
        if (this.gzdpDrama != null) {
            List<Episode> list = this.episodes;
            if (list == null) {
                return 0;
            }
            return list.size();
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            return ksContentItem.detail.episodeCount;
        }
        return 0;
    }

    /**
     * ScriptInfo.title serves as the code; copyOf hashes the same field for a missing heatNum.
     */
    public String getDramaCode() {
        ScriptInfo s = this.gzdpDrama;
        if (s != null) {
            return s.title;
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            return ksContentItem.detail.dramaCode;
        }
        return "";
    }

    /**
     * Callers must pass 1..size when episodes is non-null, because list.get throws outside that
     * range. A null list reports the episode as unlocked.
     */
    public boolean isEpisodeLocked(int episodeIndex) {
        List<Episode> list = this.episodes;
        if (list != null) {
            return list.get(episodeIndex - 1).locked;
        }
        return false;
    }

    /**
     * Uses the same fallback order and null checks as getDramaTitle.
     */
    public String getDramaCover() {
        ScriptInfo s = this.gzdpDrama;
        if (s != null) {
            String cover = s.coverImage;
            if (cover != null) {
                return cover;
            }
        }
        KsContentItem ksContentItem = this.gzKsDrama;
        if (ksContentItem != null) {
            KsContentItem.Detail detail = ksContentItem.detail;
            if (detail != null) {
                String dramaCover = detail.dramaCover;
                if (dramaCover != null) {
                    return dramaCover;
                }
            }
        }
        return "";
    }


    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.gzdpDrama
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.heatNum
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewNo
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewTime + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.indexUnlock
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.episodes + "}";
    }

}
