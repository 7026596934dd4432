/*
 * Maps an activity record from JSON via fastjson into public fields, with a nested
 * AchieveCondition that holds circle progress; it is plain data with no logic.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ActivityInfo {

    /**
     * 活动id
     */
    @JSONField(name = "activityId")
    public int activityId;
    /**
     * 活动名称
     */
    @JSONField(name = "activityName")
    public String activityName;

    /**
     * 活动类型
     */
    @JSONField(name="activityType")
    public int activityType;

    /**
     * 活动状态
     */
    @JSONField(name="status")
    public int status;
    @JSONField(name="addTimes")
    public int addTimes;

    /**
     * 达成条件
     */
    @JSONField(name = "achieveCondition")
    public AchieveCondition achieveCondition;

    @JSONField(name = "dayTimes")
    public int dayTimes;

    /**
     * Holds circle progress for the condition. Two fields bind to JSON names that differ from
     * their Java names (currCircle, requireCircles), so the Java fields can be renamed but the
     * annotation names must keep matching the payload.
     */
    public static class AchieveCondition {
        /**
         * 当前圈数
         */
        @JSONField(name="currCircle")
        public int currentCircle;
        /**
         * 需要多少圈数
         */
        @JSONField(name = "requireCircles")
        public int requiredCircles;

        /**
         * 每圈的时长
         */
        @JSONField(name="circleTime")
        public int circleTime;

    }
    


}
