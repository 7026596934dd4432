/*
 * fastjson-mapped test case record holding an owner, a test name and an int match value read from
 * the JSON key isMatch. toString joins the three fields between fixed label strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TestCaseInfo {
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "isMatch")
    public int match;
    @JSONField(name = "testName")
    public String testName;
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + match + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + "'}";
    }
}
