/*
 * Abstract base for ContentListener implementations; it adds no members of its own.
 */
package unnamed;

public abstract class BaseListener implements ContentListener {

}
