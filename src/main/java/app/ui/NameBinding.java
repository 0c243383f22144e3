/*
 * Resolves rows of a FormLayout container on demand, for callers such as ComponentUtils.bind that
 * show or hide a whole labelled row.
 */
package app.ui;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds, when asked, the component of a container with a given name and the components that share
 * its FormLayout row. Rows are read at each call, since removing rows renumbers them.
 */
class NameBinding {
  private final Container container;
  private final String name;

  NameBinding(Container container, String name) {
    this.container = container;
    this.name = name;
  }

  List<Component> getRowComponents() {
    List<Component> row = new ArrayList<>();
    // Precondition: the container uses FormLayout, else this cast throws ClassCastException.
    FormLayout layout = (FormLayout)container.getLayout();
    for (Component named : container.getComponents()) {
      // Every component with the name adds its row, so two such components add both rows, and none
      // gives an empty list.
      if (name.equals(named.getName())) {
        int gridY = layout.getConstraints(named).gridY;
        for (Component component : container.getComponents()) {
          // The row includes the named component itself and its label. A component spanning
          // several rows matches only on its top row.
          if (layout.getConstraints(component).gridY == gridY) {
            row.add(component);
          }
        }
      }
    }
    return row;
  }
}
