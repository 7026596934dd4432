/*
 * Adapts a single-method Filter callback to ItemFilter, so a lambda can decide which BaseCommand
 * objects pass.
 */
package unnamed;

public class FilterAdapter extends ItemFilter {

    public interface Filter {

        boolean accept(final BaseCommand command);
    }

    private final Filter filter;

    public FilterAdapter(final Filter filter) {
        this.filter = filter;
    }

    @Override
    public boolean accept(BaseCommand command) {
        // A null filter rejects every command.
        return filter != null && filter.accept(command);
    }
}
