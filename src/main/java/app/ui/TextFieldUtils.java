/*
 * Routes a plain text field to the shared undo and redo setup.
 */
package app.ui;

import javax.swing.JTextField;

class TextFieldUtils {
  static void install(JTextField field) {
    TextComponentUtils.install(field);
  }
}
