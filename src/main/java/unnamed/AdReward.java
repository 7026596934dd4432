package unnamed;

/** A reward the main business service grants for a watched ad (none by default). */
public class AdReward {
}
