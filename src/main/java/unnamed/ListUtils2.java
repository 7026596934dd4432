/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ListUtils2 {
    public static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }
}
