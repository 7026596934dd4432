package unnamed;

/** The account bound to this device as the server reports it: the bound id and the names to show for it. */
public class UserInfo2 {
    public String bindId;
    public String displayName;
    public String accountName;

    public String getBindId() { return bindId; }
    public void setBindId(String bindId) { this.bindId = bindId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
}
