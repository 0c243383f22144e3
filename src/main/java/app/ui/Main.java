/*
 * Reads the mode from the arguments, then on the Swing event thread lays out the form's rows for
 * that mode and shows it in a frame whose closing ends the program.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.almworks.util.detach.Lifespan;

/**
 * Shows the issue editor in a window: for a new issue, or for an existing one with "edit". Public,
 * since exec:java starts only a public class.
 */
public class Main {
  public static void main(String[] args) {
    // No arguments, or a first argument other than exactly "edit", means a new issue, so "Edit"
    // also opens creation.
    boolean inCreation = args.length == 0 || !"edit".equals(args[0]);
    SwingUtilities.invokeLater(() -> {
      IssueEditForm form = new IssueEditForm();
      form.updateRows(inCreation, Lifespan.FOREVER);
      JFrame frame = new JFrame(inCreation ? "New Issue" : "Edit Issue");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(form.getRootComponent());
      frame.pack();
      frame.setVisible(true);
    });
  }
}
