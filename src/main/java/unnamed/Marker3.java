package unnamed;

/** The app-state store's type (AppState.dataStore); EmptyMarker is the store that keeps nothing. */
public interface Marker3 {
}
