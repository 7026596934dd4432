package unnamed;

/** A callback's end of a link, held by ItemRef.callbackRef and ConnectionHolder.fileLink (no member is called). */
public interface FileLink {
}
