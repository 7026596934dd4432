/*
 * Read-only contract for an item's text fields, image URL, publish date and identifier, all
 * returned as strings.
 */
package unnamed;

public interface ItemMetadata {
    String getTitle();

    String getSummary();

    String getAuthor();

    String getDescription();

    String getCategory();

    String getImageUrl();

    String getPublishDate();

    String getId();

    String getContent();
}
