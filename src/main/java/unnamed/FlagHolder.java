/*
 * Holds one boolean fixed at construction. isEnabled returns it and prints a timing line only if
 * the read exceeds a fixed constant.
 */
package unnamed;

/**
 * Holder of boolean value.
 */
public class FlagHolder {

	private final boolean enabled;

	public FlagHolder(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		long start = System.currentTimeMillis();
		boolean enabled = this.enabled;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1706065732410L) {
			System.out.println(elapsed
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return enabled;
	}
}
