package app.trace;

/**
 * Connects an event that is recording with one that is yet to happen.
 */
public final class Link {
  final long linkId;

  Link(long linkId) {
    this.linkId = linkId;
  }
}
