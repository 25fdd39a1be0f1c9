/*
 * Writes levelled log lines to an optional append-mode file and to the Android log. A message is
 * kept only when its level number is at most the current threshold. File output starts after
 * openLogFile succeeds, and further calls are ignored while a writer is open.
 */
package cn.jj.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
	public static boolean enabled = true;
	/**
	 * Lower numbers are more severe; the default of 2 passes ERROR, WARN and INFO.
	 */
	public static int level = 2;

	private static String logFileName = null;
	private static PrintWriter logWriter = null;
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

	private static String levelName(int level) {
		String name;
		switch (level) {
		case 0:
			name = "ERROR";
			break;
		case 1:
			name = "WARN ";
			break;
		case 2:
			name = "INFO ";
			break;
		case 3:
			name = "INFO2";
			break;
		case 4:
			name = "INFO3";
			break;
		default:
			name = " N/A ";
			break;
		}
		return name;
	}

	// Returns "File.method.line" of the caller, or the fallback if the stack cannot be read
	public static String getCallerLocation(String defaultString) {
		String location = null;
		try {
			// Frame 0 is this method, so frame 1 is its caller.
			StackTraceElement e = new Exception().getStackTrace()[1];
			StringBuffer buffer = new StringBuffer(e.getFileName());
			buffer.append(".").append(e.getMethodName()).append(".").append(e.getLineNumber());
			location = buffer.toString();
		} catch (Exception e) {
			location = StringUtils.isEmpty(defaultString) ? "Unknown" : defaultString;
		}
		return location;
	}

	private static void logToAndroid(int level, String tag, String content) {
		switch (level) {
		case 0:
			Log.e(tag, content);
			break;
		case 1:
			Log.w(tag, content);
			break;
		case 2:
		case 3:
		case 4:
			Log.i(tag, content);
			break;
		default:
			Log.w(tag, content);
			break;
		}
	}

	private static void write(int level, String tag, String... messages) {
		// Messages are joined with ", ", so ("a", "b") becomes "a, b".
		if (level <= Logger.level) {
			String timeString = timeFormat.format(new Date());
			String content = "";
			if (messages != null) {
				for (int i = 0; i < messages.length; i++) {
					content += messages[i];
					if (i != messages.length - 1) {
						content += ", ";
					}
				}
			}
			// The file line carries the level name, time and tag; the Android log gets only the
			// joined content.
			String line = StringUtils.format("[%s] [%s] [%s] %s", levelName(level), timeString, tag, content);
			if (logWriter != null) {
				logWriter.println(line);
				// Flushing on every line makes each entry reach the file immediately.
				logWriter.flush();
			}
			if (enabled) {
				logToAndroid(level, tag, content);
			}
		}
	}

	public static void error(String tag, String... messages) {
		write(0, tag, messages);
	}

	public static boolean openLogFile(String logFileNameFormat, int logLevel) {
		boolean ret = true;

		if (logWriter == null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			// The date suffix in yyyy-MM-dd form gives one file per day the log is opened.
			logFileName = logFileNameFormat + "-" + dateFormat.format(new Date());
			// The threshold changes even if opening the file then fails.
			Logger.level = logLevel;

			try {
				File f = new File(logFileName);

				FileUtils.createParentDirectory(logFileName);

				// Opens in append mode, so reopening the same day's file keeps earlier lines.
				FileOutputStream fs = new FileOutputStream(f, true);
				logWriter = new PrintWriter(fs);
			} catch (IOException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}

	public static void info(String tag, String... messages) {
		write(2, tag, messages);
	}
}
