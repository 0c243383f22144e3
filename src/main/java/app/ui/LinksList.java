package app.ui;

import javax.swing.JList;

/**
 * The list of the links.
 */
class LinksList extends JList<Object> {
}
