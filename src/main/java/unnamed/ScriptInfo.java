/*
 * Holds one drama record that fastjson fills from JSON, with each annotated field bound to the
 * JSON key named in its annotation. The static copy method makes a new record from an existing one
 * but restarts playback at the first episode.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ScriptInfo {
    @JSONField(
            name = "desc"
    )
    public String description;
    @JSONField(
            name = "scriptName"
    )
    public String scriptName;
    @JSONField(
            name = "coverImage"
    )
    public String coverImage;
    @JSONField(
            name = "csjDPDrama"
    )
    public Object dramaData;
    @JSONField(
            name = "title"
    )
    public String title;
    @JSONField(
            name = "scriptAuthor"
    )
    public String scriptAuthor;
    @JSONField(
            name = "type"
    )
    public String type;
    /**
     * The id arrives under the JSON key "id"; a missing key leaves it at 0.
     */
    @JSONField(
            name = "id"
    )
    public long scriptId;

    @JSONField(name = "total")
    public int totalCount; // 总集数

    @JSONField(name = "status")
    public int status = DEFAULT_STATUS; // 状态

    /**
     * Having no annotation, fastjson binds this under its own field name.
     */
    public double rate; // the share of the per-episode award this drama gives (home list B)

    public static final int DEFAULT_CURRENT = 1;
    public static final int DEFAULT_STATUS = 0;

    @JSONField(name = "current")
    public int currentIndex = DEFAULT_CURRENT; // 当前集数

    // 复制方法
    public static ScriptInfo copy(ScriptInfo original) {
        // The copy is shallow: dramaData ends up as the same object in both records. rate is not
        // carried over and stays 0.0.
        ScriptInfo copy = new ScriptInfo();
        copy.scriptId = original.scriptId;
        copy.title = original.title;
        copy.coverImage = original.coverImage;
        copy.status = original.status;
        copy.totalCount = original.totalCount;// 复制总集数
        copy.currentIndex = DEFAULT_CURRENT; // 新实例从1开始
        copy.type = original.type;// 复制类型
        copy.description = original.description;// 复制描述
        copy.scriptName = original.scriptName;// 复制剧本名
        copy.scriptAuthor = original.scriptAuthor;// 复制作者
        copy.dramaData = original.dramaData;// 复制dramaData
        return copy;
    }

    @Override
    public String toString() {
        // Joins the labels from StringDecoder with the field values. rate and dramaData are left
        // out, and null strings print as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
