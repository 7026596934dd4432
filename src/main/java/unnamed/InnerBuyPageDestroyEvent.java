package unnamed;

/** Posted when the membership purchase page closes; the play page then re-reads the member state. */
public class InnerBuyPageDestroyEvent {
}
