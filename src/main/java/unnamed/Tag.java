package unnamed;

/** What a successful Alipay sign-in hands to its AdCallback: the signed-in user's id. */
public class Tag {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
