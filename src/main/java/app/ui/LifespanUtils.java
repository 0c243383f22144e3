/*
 * Registers a clearing action with the lifespan; under Lifespan.FOREVER the text is never cleared.
 */
package app.ui;

import javax.swing.text.JTextComponent;

import org.almworks.util.detach.Lifespan;

class LifespanUtils {
  /**
   * When life ends, the text component is emptied.
   */
  static void bind(Lifespan life, JTextComponent text) {
    life.add(() -> text.setText(""));
  }
}
