// Stand-in for mobile-ffmpeg (not served by the registries here).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
  void apply(Statistics statistics);
}
