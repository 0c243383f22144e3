package app.ui;

import javax.swing.JTextField;

/**
 * A text field for a user name.
 */
class AssigneeField extends JTextField {
}
