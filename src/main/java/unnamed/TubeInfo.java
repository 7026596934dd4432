/*
 * Holds data for one item that fastjson maps from JSON, with each @JSONField name giving the JSON
 * key for its field (for example isFinished feeds finished). copyOf builds a field-by-field copy,
 * and toString joins labelled field values into one string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeInfo {

    @JSONField(name="authorId")
    public String authorId;


    @JSONField(name="authorName")
    public String authorName;


    @JSONField(name="tubeId")
    public long tubeId;


    @JSONField(name="tubeName")
    public String tubeName;

    @JSONField(name="totalEpisodeCount")
    public int totalEpisodeCount;

    @JSONField(name="playCount")
    public long playCount;

    @JSONField(name="coverUrl")
    public String coverUrl;

    @JSONField(name="isFinished")
    public boolean finished;

    @JSONField(name="freeEpisodeCount")
    public int freeEpisodeCount;

    @JSONField(name="unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Typed as Object, so the shape of this value is not fixed by this class.
     */
    @JSONField(name="kSTubeDetailParam")
    public Object tubeDetailParam;

    /**
     * Primitive values are copied and String references are shared. tubeDetailParam is not
     * assigned, so it stays null in the result. A null argument throws NullPointerException at the
     * first field read.
     */
    public static TubeInfo copyOf(TubeInfo tubeInfo) {
        TubeInfo result = new TubeInfo();
        result.authorId = tubeInfo.authorId;
        result.authorName = tubeInfo.authorName;
        result.tubeId = tubeInfo.tubeId;
        result.tubeName = tubeInfo.tubeName;
        result.totalEpisodeCount = tubeInfo.totalEpisodeCount;
        result.playCount = tubeInfo.playCount;
        result.coverUrl = tubeInfo.coverUrl;
        result.finished = tubeInfo.finished;
        result.freeEpisodeCount = tubeInfo.freeEpisodeCount;
        result.unlockEpisodeCount = tubeInfo.unlockEpisodeCount;
        return result;
    }

    @Override
    public String toString() {
        // Each label segment comes from StringDecoder.decode. Each string field is followed by a
        // quote character, and the result ends with a closing brace.
        return StringDecoder.decode(new byte[]{},new byte[]{})+ authorId + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + authorName + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                tubeId +
                StringDecoder.decode(new byte[]{},new byte[]{}) + tubeName + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                totalEpisodeCount +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                playCount +
                StringDecoder.decode(new byte[]{},new byte[]{}) + coverUrl + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                finished +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                freeEpisodeCount +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                unlockEpisodeCount +
                StringDecoder.decode(new byte[]{},new byte[]{}) +
                tubeDetailParam +
                '}';
    }
}
