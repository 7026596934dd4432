/*
 * Wraps an int as a boxed Integer result, with two type constants.
 */
package unnamed;

public class IntOption extends ResultWrapper<Integer> {
  public static final int TYPE_DEFAULT = 1;
  
  public static final int TYPE_CUSTOM = 2;
  
  public IntOption(int value) {
    super(Integer.valueOf(value));
  }
}
