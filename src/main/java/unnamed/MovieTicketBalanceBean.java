package unnamed;

/**
 * The answer to adding or using a movie ticket: the user's profile after it (balance, tickets, statistics - the
 * play page handles it as the UserProfile it is) and the unlock and expiry details the data center keeps.
 */
public class MovieTicketBalanceBean extends UserProfile {
    public int unlockLimit;
    public long expireTime;
    public int expireType;
    public double coinBalance;

    // the formatted texts the data center writes are the "+" amount (token) and the balance (userId) the play page reads
    public String getCoinBalanceText() { return token; }
    public void setCoinBalanceText(String text) { token = text; }
    public String getBalanceText() { return userId; }
    public void setBalanceText(String text) { userId = text; }
}
