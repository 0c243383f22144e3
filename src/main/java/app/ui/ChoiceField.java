/*
 * A combo box sized through a prototype value: setColumns(3) makes it as wide as "mmm".
 */
package app.ui;

import javax.swing.JComboBox;

/**
 * A drop-down to pick one value.
 */
class ChoiceField extends JComboBox<Object> {
  void setColumns(int columns) {
    setPrototypeDisplayValue(new String(new char[columns]).replace('\0', 'm'));
  }
}
