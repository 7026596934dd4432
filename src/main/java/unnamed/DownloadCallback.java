/*
 * Subtype of ResultCallback7 that adds no members of its own.
 */
package unnamed;

public interface DownloadCallback extends ResultCallback7{

}
