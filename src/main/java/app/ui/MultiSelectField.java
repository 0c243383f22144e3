/*
 * Wraps a JList that allows any mix of selected ranges in a scroll pane it owns.
 * setVisibleRowCount sets the list's preferred height in rows, and setScrollable(false) never
 * shows the vertical bar.
 */
package app.ui;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A list in which several values can be selected, inside its own scroll pane.
 */
class MultiSelectField extends JScrollPane {
  final JList<Object> list = new JList<>();
  ComponentKey key;

  MultiSelectField() {
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    setViewportView(list);
  }

  void setScrollable(boolean scrollable) {
    setVerticalScrollBarPolicy(scrollable ? VERTICAL_SCROLLBAR_AS_NEEDED : VERTICAL_SCROLLBAR_NEVER);
  }

  void setVisibleRowCount(int rows) {
    list.setVisibleRowCount(rows);
  }

  void setKey(ComponentKey key) {
    this.key = key;
  }
}
