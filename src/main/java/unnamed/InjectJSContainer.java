package unnamed;

/** A web container whose page gets JS interface objects injected (the object a JS interface is attached to). */
public interface InjectJSContainer {
}
