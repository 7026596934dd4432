/*
 * Plain data holder for one activity reward record, filled by fastjson from JSON keys that match
 * each field name. AchieveCondition nests the circle-related progress values.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ActivityReward {
    /**
     * No field has an initializer, so numeric keys missing from the JSON stay 0 and activityName
     * stays null.
     */
    @JSONField(name = "achieveCondition")
    public AchieveCondition achieveCondition;
    @JSONField(name = "activityId")
    public int activityId;
    @JSONField(name = "activityName")
    public String activityName;
    @JSONField(name = "activityType")
    public int activityType;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "awardNumber")
    public double awardNumber;
    @JSONField(name = "awardType")
    public int awardType;
    @JSONField(name = "dayTimes")
    public int dayTimes;
    @JSONField(name = "doubleStatus")
    public int doubleStatus;
    @JSONField(name = "status")
    public int status;

    public static class AchieveCondition {
        @JSONField(name = "circleAward")
        public List<Double> circleAward = new ArrayList<>();
        @JSONField(name = "circleTime")
        public int circleTime;
        @JSONField(name = "currCircle")
        public int currCircle;
        @JSONField(name = "requireCircles")
        public int requireCircles;
    }
}
