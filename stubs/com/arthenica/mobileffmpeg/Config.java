// Stand-in for mobile-ffmpeg (not served by the registries here): return codes, version and the
// callbacks that FFmpeg.execute feeds from the ffmpeg program's output.
package com.arthenica.mobileffmpeg;

public class Config {
  public static final int RETURN_CODE_SUCCESS = 0;
  public static final int RETURN_CODE_CANCEL = 255;

  static volatile LogCallback logCallback;
  static volatile StatisticsCallback statisticsCallback;

  public static void enableLogCallback(LogCallback callback) {
    logCallback = callback;
  }

  public static void enableStatisticsCallback(StatisticsCallback callback) {
    statisticsCallback = callback;
  }

  /** The version line of the ffmpeg program, for example "5.1.9-0+deb12u1". */
  public static String getVersion() {
    String[] version = new String[1];
    LogCallback saved = logCallback;
    logCallback = message -> {
      if (version[0] == null && message.getText().startsWith("ffmpeg version ")) {
        version[0] = message.getText().split(" ")[2];
      }
    };
    try {
      FFmpeg.execute(new String[] {"-version"});
    } finally {
      logCallback = saved;
    }
    return version[0];
  }
}
