package unnamed;

/** The user's balance changed: views that show it reload it. */
public class BalanceRefreshEvent {
}
