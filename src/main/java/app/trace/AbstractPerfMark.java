/*
 * No-op tracing base in which every method returns a shared placeholder tag or link, or does
 * nothing. The constructor accepts only the nullTag instance.
 */
package app.trace;

public class AbstractPerfMark {
  /** For use when an instance is required but it should never actually be used. */
  static final Tag nullTag = new Tag("", Long.MIN_VALUE);
  /**
   * Long.MIN_VALUE marks the placeholder link, as it marks the placeholder tag's time.
   */
  static final Link nullLink = new Link(Long.MIN_VALUE);

  protected AbstractPerfMark(Tag dummy) {
    // The comparison is by identity, so only this exact object passes, and an equal but different
    // Tag throws AssertionError.
    if (dummy != nullTag) {
      throw new AssertionError("nope");
    }
  }

  @SuppressWarnings("unused")
  protected Tag createTagWithTime(String tagName, long nanoTime) {
    return nullTag;
  }

  protected Link createLink() {
    return nullLink;
  }

  protected void startEvent(String tagName) {}

  @SuppressWarnings("unused")
  protected void startEventWithTag(String markName, Tag tag) {}

  @SuppressWarnings("unused")
  protected void linkEvent(Link link) {}

  protected void stopEvent(String markName) {}

  @SuppressWarnings("unused")
  protected void stopEventWithTag(String markName, Tag tag) {}

  protected void startTask(String tagName) {}

  @SuppressWarnings("unused")
  protected void stopTask(String markName, Tag tag) {}
}
