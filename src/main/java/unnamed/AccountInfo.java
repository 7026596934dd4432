package unnamed;

/** A signed-in account's profile: what a third-party sign-in hands over and what the user edits. */
public class AccountInfo {
    public String accountId;
    public String openId;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    public String nickname;
    public String headImgUrl;
    public String avatar;
    public String sex;
    public String gender;
    public String birthday;
    public String city;
    public String province;
    public String country;
    public String language;
    public String email;
}
