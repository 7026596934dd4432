/*
 * Holds either a FileLink or a SourceLink, set by the matching constructor, while the other field
 * stays null.
 */
package unnamed;

public class ConnectionHolder {
   public SourceLink sourceLink;
   public FileLink fileLink;

   public ConnectionHolder(FileLink fileLink){
      this.fileLink = fileLink;
   }
   public ConnectionHolder(SourceLink sourceLink){
      this.sourceLink = sourceLink;
   }
}
