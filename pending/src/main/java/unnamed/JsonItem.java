package unnamed;

public interface JsonItem extends RefreshHeader {
}
