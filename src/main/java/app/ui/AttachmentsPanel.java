package app.ui;

import javax.swing.JPanel;

/**
 * The panel that holds the attachments.
 */
class AttachmentsPanel extends JPanel {
}
