package unnamed;

/** A loader's end of a link, held by ItemRef.loaderRef and ConnectionHolder.sourceLink (no member is called). */
public interface SourceLink {
}
