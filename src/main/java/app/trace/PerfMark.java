package app.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Public API for PerfMark, tracer of Events and Tasks.
 *
 * <p>A Task represents one logical unit of work. For example, reading from socket until the input
 * is exhausted could be a single Task. Begin a task with {@link #startTask}, and end it with {@link
 * #stopTask}.
 *
 * <p>An Event represents a single point in time. Examples include the arrival of a network packet
 * or the invocation of Object#wait for a condition. Record an event with {@link #startEvent} and end
 * it with {@link #stopEvent}.
 *
 * <p>Tasks and Events can be {@linkplain Tag annotated} as needed.
 *
 * <p>{@link #linkEvent} can be used to indicate a causal relationship between two different
 * execution points.
 */
public final class PerfMark {
  private static AbstractPerfMark impl;

  static {
    AbstractPerfMark tmp = null;
    Class<? extends AbstractPerfMark> cls = null;
    Throwable t;
    Level level = Level.WARNING;
    try {
      //noinspection unchecked
      cls = (Class<? extends AbstractPerfMark>)
          Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
      t = null;
    } catch (ClassNotFoundException ex) {
      cls = null;
      t = ex;
      level = Level.FINE;
    } catch (Throwable t2) {
      t = t2;
      cls = null;
    }
    if (cls != null) {
      try {
        // The class must be a subclass with a public constructor taking Tag. nullTag is passed so
        // the base constructor's identity check succeeds.
        tmp = cls.asSubclass(AbstractPerfMark.class)
            .getConstructor(Tag.class)
            .newInstance(AbstractPerfMark.nullTag);
      } catch (Throwable t2) {
        // The level stays WARNING here, because the class was found but could not be built.
        t = t2;
      }
    }

    if (tmp != null) {
      impl = tmp;
    } else {
      impl = new AbstractPerfMark(AbstractPerfMark.nullTag);
    }

    // impl is already set at this point. t is null only when both loading and construction worked.
    if (t != null) {
      Logger.getLogger(PerfMark.class.getName()).log(level, "Error during PerfMark.<clinit>", t);
    }
  }

  /**
   * No instances; everything goes through the static impl.
   */
  private PerfMark() {}

  /**
   * Create a tag with the given name; {@link Long#MIN_VALUE} is passed as its time.
   */
  public static Tag createTag(String tagName) {
    // Same as createTagWithTime with Long.MIN_VALUE, the time nullTag also carries.
    return impl.createTagWithTime(tagName, Long.MIN_VALUE);
  }
  
  /**
   * Create a tag with the given nanoTime and name.
   */
  public static Tag createTagWithTime(String tagName, long nanoTime) {
    return impl.createTagWithTime(tagName, nanoTime);
  }

  /**
   * Starts recording an event.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   *
   * <p>When the event completes, be sure to record it with {@link #stopEvent}.
   */
  public static void startEvent(String markName) {
    impl.startEvent(markName);
  }

  /**
   * This is the same as {@link #startEvent(String)}, but accepts a Tag to avoid repeated lookups.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   *
   * <p>When the Event completes, be sure to record it with {@link #stopEventWithTag(String, Tag)}.
   */
  public static void startEventWithTag(String markName, Tag tag) {
    impl.startEventWithTag(markName, tag);
  }

  /**
   * Links two events (or tasks) to indicate causality.
   *
   * <p>To link two events, the start or stop of first event must be recorded before creating the
   * link. The second event should be started after the link is created.
   */
  public static void linkEvent(Link link) {
    impl.linkEvent(link);
  }

  /**
   * Create a {@link Link} between an event that is currently recording and an event that is yet to
   * occur.
   *
   * <p>To link two events, the start or stop of first event must be recorded before creating the
   * link. The second event should be started after the link is created.
   */
  public static Link createLink() {
    return impl.createLink();
  }

  /**
   * Records an Event that represents a point in time.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   */
  public static void stopEvent(String markName) {
    impl.stopEvent(markName);
  }

  /**
   * This is the same as {@link #stopEvent(String)}, but accepts a Tag to avoid repeated lookups.
   *
   * <p>Records an Event that represents a point in time.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   */
  public static void stopEventWithTag(String markName, Tag tag) {
    impl.stopEventWithTag(markName, tag);
  }

  /**
   * Starts recording a Task.
   *
   * <p>When the Task completes, be sure to record it with {@link #stopTask}.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   */
  public static void startTask(String tagName) {
    impl.startTask(tagName);
  }

  /**
   * Records a previously started Task.
   *
   * <p>This should occur as close to the invocation as possible to ensure accurate timing.
   */
  public static void stopTask(String markName, Tag tag) {
    impl.stopTask(markName, tag);
  }
}
