package unnamed;

/** Asks the play page to spend a movie ticket on the locked episode it waits on. */
public class RequestUserMovieTicketEvent {
}
