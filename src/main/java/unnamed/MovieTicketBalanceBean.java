package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The answer to adding or using a movie ticket: the user's balance and tickets after it. */
public class MovieTicketBalanceBean {
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "currMovieTicket")
    public int ticketCount;
    @JSONField(name = "totalMovieTicket")
    public int totalTicketCount;
    @JSONField(name = "awardMovieTicket")
    public int awardTicketCount;
    @JSONField(name = "currUnlockEpisodes")
    public int unlockedCount;
    public int unlockLimit;
    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatistics taskInfo;
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.ViewDramaDetail> viewDramaDetails;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    public long expireTime;
    public int expireType;
    public double coinBalance;
    public String coinBalanceText;
    public String balanceText;
}
