/*
 * Holds one reference: each constructor sets either loaderRef or callbackRef and leaves the other
 * null.
 */
package unnamed;

public class ItemRef {
    public SourceLink loaderRef;
    public FileLink callbackRef;

    public ItemRef(FileLink callbackRef) {
        this.callbackRef = callbackRef;
    }

    public ItemRef(SourceLink loaderRef) {
        this.loaderRef = loaderRef;
    }
}
