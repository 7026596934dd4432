/*
 * Holds one user's account state as a plain data object: login identity, balances, tickets,
 * experience and level, task and viewing lists, and per-session flags. The JSONField annotations
 * pin fastjson's JSON keys to the annotated fields. The paired accessors in the middle let the
 * same fields also be read and written under a second set of names. No method does more than
 * return or assign one field.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserProfile {

    public String userId;
    public String token;
    public String nickname;
    public boolean loggedIn;
    public boolean isSpecialUser;
    /**
     * Start false on a new instance and stay false when the JSON lacks them.
     */
    public boolean hasSeenGuide = false;
    public boolean hasShownDialog = false;
    public int sex;
    public DramaItem userRank;
    public DramaItem.Episode rankDetail; // the locked episode the profile was fetched for
    /**
     * Fastjson maps each annotated field to the key given in its annotation; unannotated public
     * fields use their own names.
     */
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "everydayTasks")
    public List<UserInfo3.AdConstants3> everydayTasks;
    @JSONField(name = "userLevel")
    public int userLevel;
    public boolean isNewUser;
    public boolean overDrama;
    // the award answer (DramaDetail) as the play page copies it over: its names for the answer fields above
    public int getMovieTicketCount() { return currMovieTicket; }
    public void setMovieTicketCount(int movieTicketCount) { currMovieTicket = movieTicketCount; }
    public int getMovieTicketBalance() { return awardMovieTicket; }
    public void setMovieTicketBalance(int movieTicketBalance) { awardMovieTicket = movieTicketBalance; }
    public double getCashBalance() { return balance; }
    public void setCashBalance(double cashBalance) { balance = cashBalance; }
    public double getRewardAmount() { return awardBalance; }
    public void setRewardAmount(double rewardAmount) { awardBalance = rewardAmount; }
    public int getLevel() { return userLevel; }
    public void setLevel(int level) { userLevel = level; }
    public long getLevelProgress() { return awardExp; }
    public void setLevelProgress(long levelProgress) { awardExp = levelProgress; }
    public String withdrawAmount;
    public int lotteryCount;
    public int unlockCount;
    public boolean fromAward;
    public boolean ticketShown; // the drama-over ticket award was shown
    public boolean vipActive;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    /**
     * Read from the currUnlockEpisodes key, which differs from the field's own name.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.ViewDramaDetail> viewDramaDetails;
    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatistics userStatistics;
    public static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
