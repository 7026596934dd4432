package unnamed;

public interface AdEventListener5 extends AdListener6 {

    void onPrepared(AdResult adResult);

    void onFailed(Item item);

    void onClosed(Item item);
}
