/*
 * Builds a formatted text field on a non-lenient SimpleDateFormat of the source's pattern. An
 * impossible date such as 2026-02-30 then fails to parse instead of rolling over into March.
 */
package app.ui;

import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;

/**
 * A text field for a date in the source's format. Text that is not a date is not taken, and the
 * field goes back to its last date.
 */
class DueDateField extends JFormattedTextField {
  DueDateField(DateModelSource source) {
    super(strictFormat(source.pattern));
  }

  private static SimpleDateFormat strictFormat(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setLenient(false);
    return format;
  }
}
