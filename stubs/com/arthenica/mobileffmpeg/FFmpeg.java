// Stand-in for mobile-ffmpeg (not served by the registries here): runs the arguments with the
// system's ffmpeg program, with no standard input, and passes its output to Config's callbacks.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
  private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

  /** Blocks until ffmpeg ends; returns its exit code, 0 on success. */
  public static int execute(String[] arguments) {
    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
    command.addAll(Arrays.asList(arguments));
    try {
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      process.getOutputStream().close();
      try (BufferedReader reader = new BufferedReader(
          new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
          if (c == '\n' || c == '\r') {
            emit(line.toString());
            line.setLength(0);
          } else {
            line.append((char) c);
          }
        }
        emit(line.toString());
      }
      return process.waitFor();
    } catch (IOException e) {
      emit(e.toString());
      return 1;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return Config.RETURN_CODE_CANCEL;
    }
  }

  private static void emit(String line) {
    if (line.isEmpty()) {
      return;
    }
    LogCallback log = Config.logCallback;
    if (log != null) {
      log.apply(new LogMessage(line));
    }
    Matcher time = TIME.matcher(line);
    StatisticsCallback statistics = Config.statisticsCallback;
    // mobile-ffmpeg gets its statistics from its native library, but this stub parses the progress
    // lines that ffmpeg prints: time=00:01:02.50 gives ((0*60+1)*60+2)*1000 + 50*10 = 62500 ms.
    if (statistics != null && time.find()) {
      long millis = ((Long.parseLong(time.group(1)) * 60 + Long.parseLong(time.group(2))) * 60
          + Long.parseLong(time.group(3))) * 1000 + Long.parseLong(time.group(4)) * 10;
      statistics.apply(new Statistics(millis));
    }
  }
}
