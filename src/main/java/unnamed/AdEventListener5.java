package unnamed;

public interface AdEventListener5 extends AdListener6 {

    void onPrepared(Item adResult);

    void onFailed(Item item);

    void onClosed(Item item);
}
