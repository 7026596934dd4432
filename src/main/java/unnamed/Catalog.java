/*
 * Models a nested tree of plain data: a Catalog holds two lists of Section, each Section holds a
 * list of Shelf, and each Shelf holds a list of Box and a list of String labels. No type declares
 * a constructor, so every field starts at zero or null until a setter stores a value; setters keep
 * the caller's reference exactly as passed. Equality, hashing and string forms read fields through
 * the getters and delegate list fields to ArrayList or List, so comparing, hashing or printing a
 * Catalog descends through every nested Section, Shelf and Box. No method checks its input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog of regular and reserve sections.
 * Every method times its own body and prints the elapsed milliseconds once they pass a fixed limit.
 */
public class Catalog {

  // constants
  public static final int LEVEL_TWO = 2;
  public static final int LEVEL_FIVE = 5;

  /**
   * Regular sections. Equality checks this list second, after the reserve list, and hashing folds
   * it in second. It may be null, and a null list is not equal to an empty one.
   */
  private ArrayList<Section> sections;
  /**
   * Reserve sections, kept apart from the regular list. Both equals and hashCode read this list
   * first. Two catalogs whose lists hold the same sections, but with the roles swapped, are
   * therefore unequal.
   */
  private ArrayList<Section> reserveSections;

  @Override
  public boolean equals(final Object o) {
    long startTime = System.currentTimeMillis();
    if (o == this) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
    if (!(o instanceof Catalog)) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    final Catalog other = (Catalog) o;
    // The handshake asks the other object whether it accepts this one. The instanceof test alone
    // would let a subclass with a narrower canEqual compare unequal in one direction but equal in
    // the other. With only Catalog itself, canEqual always answers true once the instanceof test
    // has passed.
    if (!other.canEqual((Object) this)) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    final Object this$reserveSections = this.getReserveSections();
    final Object other$reserveSections = other.getReserveSections();
    // Null-safe comparison: two null lists count as equal, and exactly one null makes them
    // unequal. Two non-null lists go to ArrayList.equals, which compares element by element in
    // order through Section.equals. The same sections in a different order are therefore unequal.
    if (this$reserveSections == null ? other$reserveSections != null : !this$reserveSections.equals(other$reserveSections)) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    final Object this$sections = this.getSections();
    final Object other$sections = other.getSections();
    if (this$sections == null ? other$sections != null : !this$sections.equals(other$sections)) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  @Override
  public int hashCode() {
    long startTime = System.currentTimeMillis();
    final int PRIME = 59;
    int result = 1;
    final Object $reserveSections = this.getReserveSections();
    result = result * PRIME + ($reserveSections == null ? 43 : $reserveSections.hashCode());
    final Object $sections = this.getSections();
    result = result * PRIME + ($sections == null ? 43 : $sections.hashCode());
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes the caller makes to that list show
   * up in equals, hashCode and toString. If this catalog is a key in a hash-based collection while
   * that happens, its stored hash goes stale.
   */
  public void setSections(final ArrayList<Section> sections) {
    long startTime = System.currentTimeMillis();
    this.sections = sections;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Hands back the stored reference, which may be null. Callers that add to or remove from it
   * change this catalog's equality and hash in place.
   */
  public ArrayList<Section> getReserveSections() {
    long startTime = System.currentTimeMillis();
    ArrayList<Section> reserveSections = this.reserveSections;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return reserveSections;
  }

  /**
   * Replaces the reserve list by reference, with the same sharing effect as setSections. Passing
   * null is accepted and makes equals treat the field as absent.
   */
  public void setReserveSections(final ArrayList<Section> reserveSections) {
    long startTime = System.currentTimeMillis();
    this.reserveSections = reserveSections;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the regular list reference unchanged. equals, hashCode and toString all read the field
   * through this getter, so it gets timed as part of each of them.
   */
  public ArrayList<Section> getSections() {
    long startTime = System.currentTimeMillis();
    ArrayList<Section> sections = this.sections;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return sections;
  }

  /**
   * Answers true for any Catalog instance and false for null or any other type. equals relies on
   * this being consistent on both sides.
   */
  public boolean canEqual(final Object other) {
    long startTime = System.currentTimeMillis();
    boolean result = other instanceof Catalog;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  @Override
  public String toString() {
    // Builds the text from five pieces. The text that StringDecoder.decode returns for its
    // arguments goes between the fields, with the reserve list first and the regular list second.
    // Concatenating a null list yields the word null. A non-null list prints through
    // ArrayList.toString, which calls Section.toString for each element, so the output grows with
    // the whole tree.
    long startTime = System.currentTimeMillis();
    String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getReserveSections()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSections()
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1706065732429L) {
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return s;
  }

  /**
   * A value holder with three int measures and a double weight. Boxes are compared and hashed by
   * all four values in the order depth, width, weight, height. That differs from the order the
   * fields are declared in.
   */
  public static class Box {
    private int width;
    private int height;
    private double weight;
    private int depth;

    @Override
    public boolean equals(final Object o) {
      long startTime = System.currentTimeMillis();
      if (o == this) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
      }
      if (!(o instanceof Box)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Box other = (Box) o;
      // Box is not final, so this check is needed. A subclass that overrides canEqual can refuse
      // to equal a plain Box, and this call makes the refusal symmetric.
      if (!other.canEqual((Object) this)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      if (this.getDepth() != other.getDepth()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      if (this.getWidth() != other.getWidth()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      // Double.compare is used instead of ==. It treats NaN as equal to NaN and 0.0 as different
      // from -0.0, which matches the bit-level hashing of weight in hashCode. With ==, two boxes
      // holding NaN would be unequal to themselves.
      if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      if (this.getHeight() != other.getHeight()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732429L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }

    @Override
    public int hashCode() {
      long startTime = System.currentTimeMillis();
      final int PRIME = 59;
      int result = 1;
      result = result * PRIME + this.getDepth();
      result = result * PRIME + this.getWidth();
      final long $weight = Double.doubleToLongBits(this.getWeight());
      // Turns the 64-bit pattern of the double into an int by XOR-ing its upper 32 bits into its
      // lower 32 and keeping the low half. Because doubleToLongBits gives NaN one canonical bit
      // pattern, all NaN weights hash alike.
      result = result * PRIME + (int) ($weight >>> 32 ^ $weight);
      result = result * PRIME + this.getHeight();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }

    /**
     * Returns the raw stored weight. No range is enforced, so negative, infinite or NaN values
     * pass through unchanged.
     */
    public double getWeight() {
      long startTime = System.currentTimeMillis();
      double weight = this.weight;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return weight;
    }

    /**
     * Returns the stored depth. Box.equals compares depth before any other field, so boxes that
     * differ in depth are rejected first.
     */
    public int getDepth() {
      long startTime = System.currentTimeMillis();
      int depth = this.depth;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return depth;
    }

    /**
     * Accepts any int, including zero or negative values. Changing depth changes the box's hash.
     */
    public void setDepth(final int depth) {
      long startTime = System.currentTimeMillis();
      this.depth = depth;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public int getHeight() {
      long startTime = System.currentTimeMillis();
      int height = this.height;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return height;
    }

    public void setWeight(final double weight) {
      long startTime = System.currentTimeMillis();
      this.weight = weight;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Returns the stored width, the second value compared and hashed.
     */
    public int getWidth() {
      long startTime = System.currentTimeMillis();
      int width = this.width;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return width;
    }

    public void setHeight(final int height) {
      long startTime = System.currentTimeMillis();
      this.height = height;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Answers true for any Box, including subclasses. equals calls it on the other object so both
     * sides must agree.
     */
    public boolean canEqual(final Object other) {
      long startTime = System.currentTimeMillis();
      boolean result = other instanceof Box;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }

    public void setWidth(final int width) {
      long startTime = System.currentTimeMillis();
      this.width = width;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public String toString() {
      // Joins depth, width, weight and height in that order, with decoded text before, between and
      // after them. The weight goes through Java's double-to-string conversion, so 2 prints as
      // 2.0.
      long startTime = System.currentTimeMillis();
      String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWidth()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWeight()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHeight()
          + StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732429L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return s;
    }
  }

  /**
   * A shelf: three ints, a list of boxes and a list of labels. The class is final, so equals skips
   * the canEqual handshake; no subclass can exist to break symmetry. Fields are compared and
   * hashed in the order index, capacity, level, boxes, labels.
   */
  public static final class Shelf {
    private List<String> labels;
    private int capacity;
    private ArrayList<Box> boxes;
    private int level;
    private int index;

    public void setLevel(final int level) {
      long startTime = System.currentTimeMillis();
      this.level = level;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public boolean equals(final Object o) {
      long startTime = System.currentTimeMillis();
      if (o == this) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
      }
      if (!(o instanceof Shelf)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Shelf other = (Shelf) o;
      if (this.getIndex() != other.getIndex()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      if (this.getCapacity() != other.getCapacity()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      if (this.getLevel() != other.getLevel()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Object this$boxes = this.getBoxes();
      final Object other$boxes = other.getBoxes();
      // ArrayList.equals walks both box lists in step and calls Box.equals on each pair. Shelves
      // holding equal boxes in a different order are unequal, and so are a null list and an empty
      // one.
      if (this$boxes == null ? other$boxes != null : !this$boxes.equals(other$boxes)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Object this$labels = this.getLabels();
      final Object other$labels = other.getLabels();
      // Labels are compared through List.equals, so their order and any repeats both matter. Any
      // List implementation works here, since only the field type is fixed.
      if (this$labels == null ? other$labels != null : !this$labels.equals(other$labels)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }

    @Override
    public int hashCode() {
      long startTime = System.currentTimeMillis();
      final int PRIME = 59;
      int result = 1;
      result = result * PRIME + this.getIndex();
      result = result * PRIME + this.getCapacity();
      result = result * PRIME + this.getLevel();
      final Object $boxes = this.getBoxes();
      result = result * PRIME + ($boxes == null ? 43 : $boxes.hashCode());
      final Object $labels = this.getLabels();
      result = result * PRIME + ($labels == null ? 43 : $labels.hashCode());
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }

    public int getLevel() {
      long startTime = System.currentTimeMillis();
      int level = this.level;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return level;
    }

    /**
     * Returns the stored label list, which may be null. Changing it in place changes the shelf's
     * equality and hash.
     */
    public List<String> getLabels() {
      long startTime = System.currentTimeMillis();
      List<String> labels = this.labels;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return labels;
    }

    public void setIndex(final int index) {
      long startTime = System.currentTimeMillis();
      this.index = index;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public int getCapacity() {
      long startTime = System.currentTimeMillis();
      int capacity = this.capacity;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return capacity;
    }

    public void setCapacity(final int capacity) {
      long startTime = System.currentTimeMillis();
      this.capacity = capacity;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Returns the live box list. Edits to it, or to the boxes in it, change how this shelf
     * compares and hashes.
     */
    public ArrayList<Box> getBoxes() {
      long startTime = System.currentTimeMillis();
      ArrayList<Box> boxes = this.boxes;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return boxes;
    }

    /**
     * Keeps the passed list by reference. The same list may therefore be shared by several
     * shelves, and an edit through one of them shows in all.
     */
    public void setBoxes(final ArrayList<Box> boxes) {
      long startTime = System.currentTimeMillis();
      this.boxes = boxes;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public int getIndex() {
      long startTime = System.currentTimeMillis();
      int index = this.index;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return index;
    }

    /**
     * Stores the labels reference as given. No copy is made and null is allowed.
     */
    public void setLabels(final List<String> labels) {
      long startTime = System.currentTimeMillis();
      this.labels = labels;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public String toString() {
      // Writes index, capacity, level, boxes and labels with decoded text between them. The box
      // list prints through ArrayList.toString, which calls Box.toString on every element.
      long startTime = System.currentTimeMillis();
      String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIndex()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCapacity()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getBoxes()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabels()
          + StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return s;
    }
  }

  /**
   * A section: a title, a code, an int count and a list of shelves. Final, so like Shelf its
   * equals needs no canEqual handshake. Fields are compared and hashed in the order count,
   * shelves, title, code.
   */
  public static final class Section {
    private String title;
    private String code;
    private int count;
    private ArrayList<Shelf> shelves;

    @Override
    public boolean equals(final Object o) {
      long startTime = System.currentTimeMillis();
      if (o == this) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
      }
      if (!(o instanceof Section)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Section other = (Section) o;
      if (this.getCount() != other.getCount()) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Object this$shelves = this.getShelves();
      final Object other$shelves = other.getShelves();
      // Through ArrayList.equals this compares each Shelf in order, and each of those compares its
      // boxes. The cost therefore grows with the total number of shelves and boxes below this
      // section.
      if (this$shelves == null ? other$shelves != null : !this$shelves.equals(other$shelves)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Object this$title = this.getTitle();
      final Object other$title = other.getTitle();
      // String equality is exact and case-sensitive. A null title equals only another null title.
      if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      final Object this$code = this.getCode();
      final Object other$code = other.getCode();
      if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732428L) {
          System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }

    @Override
    public int hashCode() {
      long startTime = System.currentTimeMillis();
      final int PRIME = 59;
      int result = 1;
      result = result * PRIME + this.getCount();
      final Object $shelves = this.getShelves();
      // The hash of a non-null shelf list comes from List.hashCode, which combines each Shelf's
      // hashCode in order. Any edit deep in the tree therefore changes this section's hash.
      result = result * PRIME + ($shelves == null ? 43 : $shelves.hashCode());
      final Object $title = this.getTitle();
      result = result * PRIME + ($title == null ? 43 : $title.hashCode());
      final Object $code = this.getCode();
      result = result * PRIME + ($code == null ? 43 : $code.hashCode());
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }

    /**
     * Stores the list reference unchanged. Shelves added to it later become part of this section's
     * equality and hash.
     */
    public void setShelves(final ArrayList<Shelf> shelves) {
      long startTime = System.currentTimeMillis();
      this.shelves = shelves;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Returns the stored count. Nothing ties it to the size of the shelf list; the two are
     * independent fields.
     */
    public int getCount() {
      long startTime = System.currentTimeMillis();
      int count = this.count;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return count;
    }

    public void setCount(final int count) {
      long startTime = System.currentTimeMillis();
      this.count = count;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Returns the code string, which may be null. It is the last field equals checks.
     */
    public String getCode() {
      long startTime = System.currentTimeMillis();
      String code = this.code;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return code;
    }

    public String getTitle() {
      long startTime = System.currentTimeMillis();
      String title = this.title;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return title;
    }

    public void setCode(final String code) {
      long startTime = System.currentTimeMillis();
      this.code = code;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public ArrayList<Shelf> getShelves() {
      long startTime = System.currentTimeMillis();
      ArrayList<Shelf> shelves = this.shelves;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return shelves;
    }

    public void setTitle(final String title) {
      long startTime = System.currentTimeMillis();
      this.title = title;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public String toString() {
      long startTime = System.currentTimeMillis();
      // The order here is shelves, title, count, code, which differs from the order equals and
      // hashCode use. The shelf list expands recursively through Shelf.toString and Box.toString,
      // so large trees produce long strings.
      String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getShelves()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode()
          + StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1706065732428L) {
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return s;
    }
  }
}
