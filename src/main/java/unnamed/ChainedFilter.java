/*
 * Delegates the store decision to the wrapped DataFilter and answers false when no delegate was
 * given; it prints the call's elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import org.json.JSONObject;

public class ChainedFilter implements DataFilter {
	private final DataFilter next;

	public ChainedFilter(DataFilter next) {
		this.next = next;
	}

	@Override
	public boolean shouldStore(String topic, JSONObject data) {
		final long _t = System.currentTimeMillis();
		boolean _r = null != this.next && this.next.shouldStore(topic, data);
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732796L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return _r;
	}
}
