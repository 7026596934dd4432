/*
 * Abstract predicate over BaseCommand; each subclass decides acceptance in accept.
 */
package unnamed;

public abstract class ItemFilter {

	public abstract boolean accept(BaseCommand command);
}
