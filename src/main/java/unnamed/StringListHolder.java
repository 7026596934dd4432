/*
 * Plain holder for three public string lists; nothing initializes them, so each starts as null.
 */
package unnamed;

import java.util.List;

public class StringListHolder {
    public List<String> firstList;
    public List<String> secondList;
    public List<String> thirdList;
}
