// Stand-in for mobile-ffmpeg (not served by the registries here): progress of a running command.
package com.arthenica.mobileffmpeg;

public class Statistics {
  private final long time;

  public Statistics(long time) {
    this.time = time;
  }

  /** Milliseconds of media processed so far. */
  public long getTime() {
    return time;
  }
}
