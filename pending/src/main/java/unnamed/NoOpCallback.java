package unnamed;

public final class NoOpCallback implements AdCallback2 {

}
