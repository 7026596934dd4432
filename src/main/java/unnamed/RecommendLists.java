/*
 * Fastjson model holding two string lists read from the guessYouLikeList and allSeeList keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendLists {

    @JSONField(name = "guessYouLikeList")
    public List<String> guessYouLikeList;
    @JSONField(name = "allSeeList")
    public List<String> allSeeList;

}
