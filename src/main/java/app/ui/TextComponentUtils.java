/*
 * Gives a text component undo and redo. An UndoManager records its document's edits, and two
 * keystrokes are bound to actions that step back and forth through them.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

class TextComponentUtils {
  /**
   * Undo (Ctrl+Z) and redo (Ctrl+Y) of what is typed into text.
   */
  static void install(JTextComponent text) {
    UndoManager undo = new UndoManager();
    // Only the current document is recorded; a document set later through setDocument gets no
    // undo.
    text.getDocument().addUndoableEditListener(undo);
    text.getInputMap().put(KeyStroke.getKeyStroke("ctrl Z"), "undo");
    text.getInputMap().put(KeyStroke.getKeyStroke("ctrl Y"), "redo");
    text.getActionMap().put("undo", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The check keeps an empty history from throwing CannotUndoException.
        if (undo.canUndo()) {
          undo.undo();
        }
      }
    });
    text.getActionMap().put("redo", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if (undo.canRedo()) {
          undo.redo();
        }
      }
    });
  }
}
