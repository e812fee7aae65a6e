/*
 * Process-wide logging facade. getInstance lazily creates a DefaultLogger at level 3 unless
 * setInstance has already installed another logger, and both methods are synchronized on the
 * class. DefaultLogger writes to android.util.Log only for calls whose priority is at or above its
 * level, passing just the first Throwable. tag builds a "WM-" prefixed tag.
 */
package app.work;

import android.util.Log;

public abstract class Logger {
  /**
   * Maximum length of the tag suffix after the "WM-" prefix.
   */
  private static final int MAX_TAG_LENGTH = 20;

  private static Logger sInstance = null;

  /**
   * The base constructor ignores its argument; DefaultLogger keeps the level itself.
   */
  public Logger(int loggingLevel) {}

  public abstract void debug(String tag, String message, Throwable... throwables);

  public abstract void error(String tag, String message, Throwable... throwables);

  public abstract void info(String tag, String message, Throwable... throwables);

  public abstract void verbose(String tag, String message, Throwable... throwables);

  public abstract void warning(String tag, String message, Throwable... throwables);

  public static synchronized Logger getInstance() {
    if (sInstance == null) {
      // Level 3 equals Log.DEBUG, so debug and higher are printed and verbose, priority 2, is
      // dropped.
      sInstance = new DefaultLogger(3);
    }
    return sInstance;
  }

  public static synchronized void setInstance(Logger logger) {
    sInstance = logger;
  }

  /**
   * The suffix is cut to 20 characters, so a tag is at most 23 characters, the builder's capacity;
   * for example, a 25-character suffix keeps its first 20. A null suffix throws
   * NullPointerException.
   */
  public static String tag(String suffix) {
    int length = suffix.length();
    StringBuilder inputBuilder = new StringBuilder(23);
    inputBuilder.append("WM-");
    if (length >= MAX_TAG_LENGTH) {
      inputBuilder.append(suffix.substring(0, MAX_TAG_LENGTH));
    } else {
      inputBuilder.append(suffix);
    }
    return inputBuilder.toString();
  }

  public static class DefaultLogger extends Logger {

    private int level;

    public DefaultLogger(int loggingLevel) {
      super(loggingLevel);
      level = loggingLevel;
    }

    @Override
    public void debug(String tag, String message, Throwable... throwables) {
      // Log priorities run from VERBOSE 2 to ERROR 6; each method prints only when the configured
      // level is no higher than its own priority.
      if (level <= Log.DEBUG) {
        // A null or empty array logs the message alone; otherwise only the first throwable is
        // attached.
        if (throwables == null || throwables.length < 1) {
          Log.d(tag, message);
        } else {
          Log.d(tag, message, throwables[0]);
        }
      }
    }

    @Override
    public void error(String tag, String message, Throwable... throwables) {
      if (level <= Log.ERROR) {
        if (throwables == null || throwables.length < 1) {
          Log.e(tag, message);
        } else {
          Log.e(tag, message, throwables[0]);
        }
      }
    }

    @Override
    public void info(String tag, String message, Throwable... throwables) {
      if (level <= Log.INFO) {
        if (throwables == null || throwables.length < 1) {
          Log.i(tag, message);
        } else {
          Log.i(tag, message, throwables[0]);
        }
      }
    }

    @Override
    public void verbose(String tag, String message, Throwable... throwables) {
      if (level <= Log.VERBOSE) {
        if (throwables == null || throwables.length < 1) {
          Log.v(tag, message);
        } else {
          Log.v(tag, message, throwables[0]);
        }
      }
    }

    @Override
    public void warning(String tag, String message, Throwable... throwables) {
      if (level <= Log.WARN) {
        if (throwables == null || throwables.length < 1) {
          Log.w(tag, message);
        } else {
          Log.w(tag, message, throwables[0]);
        }
      }
    }
  };
}
