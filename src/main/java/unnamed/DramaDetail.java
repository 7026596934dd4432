package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The award a drama play earns (receive-award answer): balance, experience and movie tickets after the award.
 * Its fields are copied one-to-one into UserProfile by the screens that show it.
 */
public class DramaDetail {
    public String userId;
    public String nickname;
    public String token;
    public int sex;
    public DramaItem userRank;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    /** The level before the award; the answer's level stands in level. */
    public int userLevel;
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "currMovieTicket")
    public int movieTicketCount;
    @JSONField(name = "awardMovieTicket")
    public int movieTicketBalance;
    // the copy's names (the play page's receiveAward1Success) for the answer's balance, award and experience
    public double getCashBalance() { return balance; }
    public void setCashBalance(double cashBalance) { balance = cashBalance; }
    @JSONField(name = "userLevel")
    public int level;
    public long getLevelProgress() { return awardExp; }
    public void setLevelProgress(long levelProgress) { awardExp = levelProgress; }
    public int amount;
    public double getRewardAmount() { return awardBalance; }
    public void setRewardAmount(double rewardAmount) { awardBalance = rewardAmount; }
    public String withdrawAmount;
    public int lotteryCount;
    public int unlockCount;
    /** The award's text as the balance shows it (DataCenter's dealShowBalance): token, which the play page copies. */
    public String getBalanceText() { return token; }
    public void setBalanceText(String balanceText) { token = balanceText; }
    public String title;
}
