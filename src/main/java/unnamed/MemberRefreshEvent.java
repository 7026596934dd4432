package unnamed;

/** The user's membership changed (posted by H5 pages). */
public class MemberRefreshEvent {
}
