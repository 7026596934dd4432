/*
 * Plain mutable holder that pairs an integer code with a name, set through the two-argument
 * constructor or the setters.
 */
package unnamed;

public class ChannelInfo {
    private String name;
    private int code;

    public ChannelInfo() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        // Builds its text from two decoded fragments, the code, the name and a closing "'}".
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name + "'}";
    }

    public ChannelInfo(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
