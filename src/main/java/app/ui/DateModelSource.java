/*
 * Holds a SimpleDateFormat pattern; DEFAULT reads dates such as 2026-12-24.
 */
package app.ui;

/**
 * The format in which dates are shown and parsed.
 */
class DateModelSource {
  static final DateModelSource DEFAULT = new DateModelSource("yyyy-MM-dd");

  final String pattern;

  DateModelSource(String pattern) {
    this.pattern = pattern;
  }
}
