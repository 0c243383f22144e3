/*
 * A scroll pane with one switch for its horizontal bar: never shown, or shown only when needed.
 */
package app.ui;

import javax.swing.JScrollPane;

class SizedScrollPane extends JScrollPane {
  /**
   * With true, the text wraps at the pane's width and no horizontal scroll bar is shown.
   */
  void setTrackViewport(boolean track) {
    setHorizontalScrollBarPolicy(track ? HORIZONTAL_SCROLLBAR_NEVER : HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }
}
