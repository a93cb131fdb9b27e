package app.resources;

import com.melrivio.quanorex.R;

/**
 * Provides integer resource ids.
 */
public final class AppResourceIds {

  /**
   * Polling periods and the retry delay after a lost connection, in milliseconds.
   */
  public static final int pooling_duration_ms = R.integer.pooling_duration_ms;
  public static final int pooling_booked_duration_ms = R.integer.pooling_booked_duration_ms;
  public static final int internet_retry_duration_ms = R.integer.internet_retry_duration_ms;
}
