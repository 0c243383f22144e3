/*
 * Static Swing helpers for the form. computePreferredSize sizes a component by character counts,
 * and configureScrollPane gives scroll panes a text-field border. bind keeps a whole row's
 * visibility in step with one component: its listener asks the NameBinding for the row at each
 * event, and the lifespan owns the listener's removal.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.almworks.util.detach.Lifespan;

class ComponentUtils {
  /**
   * The size of columns by rows characters in the component's font, plus its insets.
   */
  static Dimension computePreferredSize(JComponent component, int columns, int rows) {
    FontMetrics metrics = component.getFontMetrics(component.getFont());
    Insets insets = component.getInsets();
    // With columns 30, rows 3, an 8-pixel 'm', a 16-pixel line and insets of 2 all round, this
    // gives 244 by 52.
    return new Dimension(columns * metrics.charWidth('m') + insets.left + insets.right,
      rows * metrics.getHeight() + insets.top + insets.bottom);
  }

  /**
   * Gives the pane the border of the form's text fields.
   */
  static void configureScrollPane(JScrollPane pane) {
    pane.setBorder(UIManager.getBorder("TextField.border"));
  }

  /**
   * While life lasts, the row of the binding's component is shown and hidden with component.
   */
  static void bind(Lifespan life, Component component, NameBinding binding) {
    ComponentListener listener = new ComponentAdapter() {
      @Override
      public void componentShown(ComponentEvent e) {
        setRowVisible(binding, true);
      }

      @Override
      public void componentHidden(ComponentEvent e) {
        setRowVisible(binding, false);
      }
    };
    component.addComponentListener(listener);
    // Ending the lifespan detaches the listener, so the row stops following the component;
    // Lifespan.FOREVER never runs this.
    life.add(() -> component.removeComponentListener(listener));
  }

  private static void setRowVisible(NameBinding binding, boolean visible) {
    for (Component rowComponent : binding.getRowComponents()) {
      rowComponent.setVisible(visible);
    }
  }
}
