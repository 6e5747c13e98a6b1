package app.trace;

/**
 * A named, timed mark that annotates a task or an event.
 */
public final class Tag {
  final String tagName;
  final long tagId;

  Tag(String tagName, long tagId) {
    this.tagName = tagName;
    this.tagId = tagId;
  }
}
