package unnamed;

/** A source of id lists; StringListSource extends it with getStrings() (no member of its own is called). */
public interface IdListFetcher {
}
