/*
 * Builds a Swing issue editor on one panel laid out by a JGoodies FormLayout, with a label column
 * and a field column on each side, holding summary, project, type, people, dates, versions, long
 * text areas, attachments, links, a comment box and a visibility choice. The constructor first
 * runs buildLayout, which creates the sized scroll panes and due-date field before filling any
 * cell, then adjusts the built widgets: it hides a marker row, gives the multi-select fields their
 * keys, swaps the header panel's layout, binds the attachments and links widgets by name, and
 * installs text helpers. Most widget fields are package-private, both getMainPanel and
 * getRootComponent return the panel, and updateRows adapts the rows to editing versus creating.
 */
package app.ui;

import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.SupportCode;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.almworks.util.detach.Lifespan;

/**
 * Every instance field except initialized is assigned inside buildLayout or the createUIComponents
 * call it makes, so none of them can be dereferenced before that call.
 */
class IssueEditForm {
  JTextField summaryField;
  ChoiceField issueTypeField;
  MultiSelectField componentsField;
  MultiSelectField affectsVersionsField;
  MultiSelectField fixVersionsField;
  ChoiceField priorityField;

  JTextArea environmentArea;
  JTextPane descriptionPane;
  JTextPane commentPane;
  DueDateField dueDateField;
  AssigneeField assigneeField;
  ReporterField reporterField;
  
  private JPanel mainPanel;
  ChoiceField projectField;
  private JLabel addCommentLabel;
  private JScrollPane commentScrollPane;
  JPanel headerPanel;
  JTextField parentField;
  JLabel parentLabel;
  JPanel parentPanel;
  ChoiceField securityLevelField;
  private JLabel securityLevelLabel;
  private JLabel rowMarkerLabel;
  private JScrollPane descriptionScrollPane;
  ChoiceField visibleToField;
  JTextField estimateField;
  private JLabel visibleToLabel;
  private JScrollPane environmentScrollPane;
  private JLabel attachmentsLabel;
  private JLabel linksLabel;
  LinksList linksList;
  private JScrollPane linksScrollPane;
  AttachmentsPanel attachmentsPanel;

  /**
   * One static key is shared by the components field of every form, while both version fields are
   * given FieldDefaults.VERSION_KEY in the constructor.
   */
  private static final ComponentKey componentKey = new ComponentKey("component");

  private boolean initialized;

  /**
   * buildLayout must run first, because each later step dereferences fields it assigns; any of
   * these lines moved above it would throw NullPointerException.
   */
  public IssueEditForm() {
    buildLayout();

    initialized = true;
    // The marker label is added visible in buildLayout, keeping its row 23 cell and its name, and
    // is only hidden here.
    rowMarkerLabel.setVisible(false);
    componentsField.setKey(componentKey);
    affectsVersionsField.setKey(FieldDefaults.VERSION_KEY);
    fixVersionsField.setKey(FieldDefaults.VERSION_KEY);
    // Replaces the single-cell GridLayoutManager that buildLayout gave the header panel, so
    // anything later added to headerPanel is placed by BorderLayout.
    headerPanel.setLayout(new BorderLayout());
    // Each binding takes the main panel plus a name set in buildLayout: "_attachments_" on the
    // attachments panel and "_links_" on the links scroll pane. The list is bound with the scroll
    // pane's name because the list's own name is an empty string.
    NameBinding attachmentsBinding = new NameBinding(mainPanel, attachmentsPanel.getName());
    NameBinding linksBinding = new NameBinding(mainPanel, linksScrollPane.getName());
    // These bindings use Lifespan.FOREVER rather than a lifespan supplied by the caller, unlike
    // the comment pane binding in updateRows.
    ComponentUtils.bind(Lifespan.FOREVER, attachmentsPanel, attachmentsBinding);
    ComponentUtils.bind(Lifespan.FOREVER, linksList, linksBinding);
    // The single-line summary gets TextFieldUtils; the three multi-line components get
    // TextComponentUtils.
    TextFieldUtils.install(summaryField);
    TextComponentUtils.install(descriptionPane);
    TextComponentUtils.install(environmentArea);
    TextComponentUtils.install(commentPane);
  }

  /**
   * For an existing issue, the comment pane is tied to l. For a new one, rows are removed from the
   * live FormLayout, and a later call with false does not put them back.
   */
  void updateRows(boolean inCreation, Lifespan l) {
    // Only this branch ties anything to l; the creation branch ignores the lifespan.
    if (!inCreation) {
      LifespanUtils.bind(l, commentPane);
    } else {
      // A new issue drops the comment and "visible to" rows together with the gap rows above them.
      LayoutManager layout = mainPanel.getLayout();
      // If the panel's layout is not a FormLayout, nothing is removed and every row stays.
      if (layout instanceof FormLayout) {
        FormLayout formLayout = (FormLayout)layout;
        // In the layout built here the comment pane sits at gridY 33, with the 4dlu gap row 32
        // above it. The null check skips the block when the layout holds no constraints for the
        // pane.
        CellConstraints constraints = formLayout.getConstraints(commentScrollPane);
        if (constraints != null) {
          // The pane and its label leave the panel before their row is deleted, because FormLayout
          // refuses to remove a row that still holds components.
          mainPanel.remove(commentScrollPane);
          mainPanel.remove(addCommentLabel);
          // The content row goes before the gap row, so gridY - 1 still points at the gap. In the
          // reverse order, removing 32 first would move the comment row to 32, and removeRow(33)
          // would then delete the gap that was row 34.
          formLayout.removeRow(constraints.gridY);
          formLayout.removeRow(constraints.gridY - 1);
        }
        // Constraints are read again because deleting rows 33 and 32 shifts every later row up by
        // two. Visible-to moves from 35 to 33, so this block deletes 33 and the gap that was 34,
        // leaving 31 rows with links last.
        constraints = formLayout.getConstraints(visibleToField);
        if (constraints != null) {
          mainPanel.remove(visibleToField);
          mainPanel.remove(visibleToLabel);
          formLayout.removeRow(constraints.gridY);
          formLayout.removeRow(constraints.gridY - 1);
        }
      }
    }
  }

  public JPanel getMainPanel() {
    return mainPanel;
  }

  /**
   * Runs at the start of buildLayout because the three scroll panes and the due-date field are
   * placed into cells there instead of being created inline. The scroll panes are SizedScrollPane
   * instances with a computed preferred size, not plain JScrollPane.
   */
  private void createUIComponents() {
    descriptionScrollPane = createScrollPane(30, 15);
    commentScrollPane = createScrollPane(30, 5);
    environmentScrollPane = createScrollPane(30, 3);
    dueDateField = new DueDateField(DateModelSource.DEFAULT);
  }

  /**
   * The preferred size comes from columns and rows, so the calls above set each text area's
   * starting size: description 30 by 15, comment 30 by 5, environment 30 by 3.
   */
  private static SizedScrollPane createScrollPane(int columns, int rows) {
    SizedScrollPane pane = new SizedScrollPane();
    // The size is computed on the empty pane; the text components are set as viewport views later
    // in buildLayout.
    pane.setPreferredSize(ComponentUtils.computePreferredSize(pane, columns, rows));
    ComponentUtils.configureScrollPane(pane);
    pane.setTrackViewport(true);
    return pane;
  }

  /**
   * Builds and fills the main panel in one pass. Each component is created, configured, stored in
   * its field and placed with CellConstraints(column, row, column span, row span, horizontal
   * alignment, vertical alignment, insets), where indexes start at 1.
   */
  private void buildLayout() {
    createUIComponents();
    mainPanel = new JPanel();
    // Seven columns: label, 4dlu gap, field, 18dlu gap between halves, label, 4dlu gap, field, so
    // a span of 5 from column 3 covers columns 3 to 7. Odd rows hold content and even rows are
    // gaps: 1 header, 3 parent, 5 summary, 7 to 19 the two-column block, 21 security level, 23
    // marker, 25 environment, 27 description, 29 attachments, 31 links, 33 comment, 35 visible to.
    // Only rows 27 and 33 grow, each with weight 3.0, so extra height is split evenly between
    // description and comment.
    final FormLayout formLayout = new FormLayout("fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow,left:18dlu:noGrow,fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow", "center:d:noGrow,top:0dlu:noGrow,center:d:noGrow,top:4dlu:noGrow,center:d:noGrow,top:18dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:18dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):grow(3.0),top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:d:grow(3.0),top:4dlu:noGrow,center:max(d;4px):noGrow");
    // Rows 7 through 19 share one height, so each content row of the two-column block is as tall
    // as the tallest of them.
    formLayout.setRowGroups(new int[][]{{7, 9, 11, 13, 15, 17, 19}});
    // Columns 3 and 7 share one width, so the left and right field columns stay equal as the panel
    // widens.
    formLayout.setColumnGroups(new int[][]{{3, 7}});
    mainPanel.setLayout(formLayout);
    mainPanel.setVisible(true);
    mainPanel.setOpaque(false);
    // The environment, description and comment panes each span columns 3 to 7 and fill their row
    // vertically.
    mainPanel.add(environmentScrollPane, new CellConstraints(3, 25, 5, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JTextArea textArea1 = new JTextArea();
    environmentArea = textArea1;
    // The area's 2 rows and 15 columns set its own preferred size, while the enclosing pane keeps
    // the 30 by 3 size computed in createUIComponents.
    textArea1.setRows(2);
    textArea1.setMinimumSize(new Dimension(-1, -1));
    textArea1.setColumns(15);
    textArea1.setWrapStyleWord(true);
    textArea1.setLineWrap(true);
    environmentScrollPane.setViewportView(textArea1);
    mainPanel.add(descriptionScrollPane, new CellConstraints(3, 27, 5, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JTextPane textPane1 = new JTextPane();
    descriptionPane = textPane1;
    textPane1.setMinimumSize(new Dimension(-1, -1));
    textPane1.setEditable(true);
    descriptionScrollPane.setViewportView(textPane1);
    mainPanel.add(commentScrollPane, new CellConstraints(3, 33, 5, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JTextPane textPane2 = new JTextPane();
    commentPane = textPane2;
    // Unlike the other two text components, the comment pane gets a fixed 100 by 15 pixel minimum.
    textPane2.setMinimumSize(new Dimension(100, 15));
    commentScrollPane.setViewportView(textPane2);
    final JLabel summaryLabel = new JLabel();
    summaryLabel.setText("Summary:");
    summaryLabel.setDisplayedMnemonic('S');
    SupportCode.setDisplayedMnemonicIndex(summaryLabel, 0);
    mainPanel.add(summaryLabel, new CellConstraints(1, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel environmentLabel = new JLabel();
    environmentLabel.setName("_row_before_long_custom_fields");
    environmentLabel.setText("Environment:");
    environmentLabel.setDisplayedMnemonic('E');
    SupportCode.setDisplayedMnemonicIndex(environmentLabel, 0);
    mainPanel.add(environmentLabel, new CellConstraints(1, 25, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    final JLabel descriptionLabel = new JLabel();
    descriptionLabel.setName("");
    descriptionLabel.setText("Description:");
    descriptionLabel.setDisplayedMnemonic('D');
    SupportCode.setDisplayedMnemonicIndex(descriptionLabel, 0);
    mainPanel.add(descriptionLabel, new CellConstraints(1, 27, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    final JLabel label4 = new JLabel();
    addCommentLabel = label4;
    label4.setToolTipText("An optional comment describing this update");
    label4.setText("Add Comment:");
    label4.setDisplayedMnemonic('M');
    // The index picks which character is underlined and has to land on the mnemonic letter. Here
    // index 6 of "Add Comment:" is the m in "Comment"; likewise "Affects Versions:" puts 'V' at
    // index 8 and "Priority:" puts 'I' at index 2.
    SupportCode.setDisplayedMnemonicIndex(label4, 6);
    mainPanel.add(label4, new CellConstraints(1, 33, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    final JLabel componentsLabel = new JLabel();
    componentsLabel.setText("Components:");
    componentsLabel.setDisplayedMnemonic('C');
    SupportCode.setDisplayedMnemonicIndex(componentsLabel, 0);
    // Right-hand labels fill their column and centre vertically in their one row.
    mainPanel.add(componentsLabel, new CellConstraints(5, 7, 1, 1, CellConstraints.FILL, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
    final MultiSelectField componentsBox = new MultiSelectField();
    componentsField = componentsBox;
    componentsBox.setOpaque(false);
    componentsBox.setScrollable(true);
    componentsBox.setVisibleRowCount(3);
    // Each multi-select field spans three rows (content, gap, content) with three visible list
    // rows: components over 7 to 9, affects versions over 11 to 13, fix versions over 15 to 17.
    // The left column holds a single-row field on each of those rows.
    mainPanel.add(componentsBox, new CellConstraints(7, 7, 1, 3, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel affectsVersionsLabel = new JLabel();
    affectsVersionsLabel.setText("Affects Versions:");
    affectsVersionsLabel.setDisplayedMnemonic('V');
    SupportCode.setDisplayedMnemonicIndex(affectsVersionsLabel, 8);
    mainPanel.add(affectsVersionsLabel, new CellConstraints(5, 11, 1, 1, CellConstraints.FILL, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
    final MultiSelectField affectsVersionsBox = new MultiSelectField();
    affectsVersionsField = affectsVersionsBox;
    affectsVersionsBox.setOpaque(false);
    affectsVersionsBox.setScrollable(true);
    affectsVersionsBox.setVisibleRowCount(3);
    mainPanel.add(affectsVersionsBox, new CellConstraints(7, 11, 1, 3, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel projectLabel = new JLabel();
    projectLabel.setText("Project:");
    projectLabel.setDisplayedMnemonic('P');
    SupportCode.setDisplayedMnemonicIndex(projectLabel, 0);
    mainPanel.add(projectLabel, new CellConstraints(1, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ChoiceField projectBox = new ChoiceField();
    projectField = projectBox;
    projectBox.setColumns(5);
    mainPanel.add(projectBox, new CellConstraints(3, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel issueTypeLabel = new JLabel();
    issueTypeLabel.setText("Issue Type:");
    issueTypeLabel.setDisplayedMnemonic('T');
    SupportCode.setDisplayedMnemonicIndex(issueTypeLabel, 6);
    mainPanel.add(issueTypeLabel, new CellConstraints(1, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ChoiceField issueTypeBox = new ChoiceField();
    issueTypeField = issueTypeBox;
    issueTypeBox.setColumns(5);
    mainPanel.add(issueTypeBox, new CellConstraints(3, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel reporterLabel = new JLabel();
    reporterLabel.setText("Reporter:");
    reporterLabel.setDisplayedMnemonic('R');
    SupportCode.setDisplayedMnemonicIndex(reporterLabel, 0);
    mainPanel.add(reporterLabel, new CellConstraints(1, 11, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel assigneeLabel = new JLabel();
    assigneeLabel.setText("Assign To:");
    assigneeLabel.setDisplayedMnemonic('A');
    SupportCode.setDisplayedMnemonicIndex(assigneeLabel, 0);
    mainPanel.add(assigneeLabel, new CellConstraints(1, 13, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel priorityLabel = new JLabel();
    priorityLabel.setText("Priority:");
    priorityLabel.setDisplayedMnemonic('I');
    SupportCode.setDisplayedMnemonicIndex(priorityLabel, 2);
    mainPanel.add(priorityLabel, new CellConstraints(1, 15, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ChoiceField priorityBox = new ChoiceField();
    priorityField = priorityBox;
    priorityBox.setColumns(5);
    mainPanel.add(priorityBox, new CellConstraints(3, 15, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel dueDateLabel = new JLabel();
    dueDateLabel.setName("");
    dueDateLabel.setText("Due Date:");
    dueDateLabel.setDisplayedMnemonic('U');
    SupportCode.setDisplayedMnemonicIndex(dueDateLabel, 1);
    mainPanel.add(dueDateLabel, new CellConstraints(1, 17, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    dueDateField.setColumns(5);
    mainPanel.add(dueDateField, new CellConstraints(3, 17, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel fixVersionsLabel = new JLabel();
    fixVersionsLabel.setText("Fix Versions:");
    fixVersionsLabel.setDisplayedMnemonic('F');
    SupportCode.setDisplayedMnemonicIndex(fixVersionsLabel, 0);
    mainPanel.add(fixVersionsLabel, new CellConstraints(5, 15, 1, 1, CellConstraints.FILL, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
    final MultiSelectField fixVersionsBox = new MultiSelectField();
    fixVersionsField = fixVersionsBox;
    fixVersionsBox.setOpaque(false);
    fixVersionsBox.setScrollable(true);
    fixVersionsBox.setVisibleRowCount(3);
    mainPanel.add(fixVersionsBox, new CellConstraints(7, 15, 1, 3, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JPanel panel1 = new JPanel();
    headerPanel = panel1;
    // This layout only lasts until the constructor replaces it with a BorderLayout after
    // buildLayout returns.
    panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.setOpaque(false);
    // The header spans all seven columns of row 1.
    mainPanel.add(panel1, new CellConstraints(1, 1, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ReporterField reporter = new ReporterField();
    reporterField = reporter;
    reporter.setColumns(5);
    mainPanel.add(reporter, new CellConstraints(3, 11, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
    final JPanel panel2 = new JPanel();
    parentPanel = panel2;
    // This uses the same column spec as the main layout, but as a separate FormLayout, so column
    // widths are not shared with it. The single 20px row fixes the height of the parent strip.
    panel2.setLayout(new FormLayout("fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow,left:18dlu:noGrow,fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow", "center:20px:noGrow"));
    panel2.setOpaque(false);
    // Row 2 above this strip is a 0dlu gap, so the parent strip sits directly under the header and
    // spans all seven columns.
    mainPanel.add(panel2, new CellConstraints(1, 3, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel label14 = new JLabel();
    parentLabel = label14;
    label14.setText("Parent:");
    panel2.add(label14, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField textField1 = new JTextField();
    parentField = textField1;
    textField1.setOpaque(false);
    textField1.setColumns(50);
    textField1.setText("");
    // Read-only and transparent, the parent field shows text only; it starts empty.
    textField1.setEditable(false);
    panel2.add(textField1, new CellConstraints(3, 1, 5, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel label15 = new JLabel();
    securityLevelLabel = label15;
    label15.setText("Security Level:");
    mainPanel.add(label15, new CellConstraints(1, 21, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ChoiceField securityLevelBox = new ChoiceField();
    securityLevelField = securityLevelBox;
    securityLevelBox.setColumns(5);
    mainPanel.add(securityLevelBox, new CellConstraints(3, 21, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel label16 = new JLabel();
    rowMarkerLabel = label16;
    label16.setVisible(true);
    // This name and the one on the environment label mark rows 23 and 25. The marker sits between
    // the security-level row and the 18dlu gap before the long text fields.
    label16.setName("_row_before_custom_fields");
    label16.setText("special_marker");
    mainPanel.add(label16, new CellConstraints(1, 23, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField textField2 = new JTextField();
    summaryField = textField2;
    textField2.setColumns(35);
    // Filling columns 3 to 7 stretches the summary across both halves of the form.
    mainPanel.add(textField2, new CellConstraints(3, 5, 5, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ChoiceField visibleToBox = new ChoiceField();
    visibleToField = visibleToBox;
    visibleToBox.setColumns(15);
    // LEFT alignment keeps the box at its preferred 15-column width instead of stretching across
    // the five-column span.
    mainPanel.add(visibleToBox, new CellConstraints(3, 35, 5, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel label17 = new JLabel();
    visibleToLabel = label17;
    label17.setText("Visible To:");
    mainPanel.add(label17, new CellConstraints(1, 35, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField textField3 = new JTextField();
    estimateField = textField3;
    textField3.setColumns(5);
    mainPanel.add(textField3, new CellConstraints(3, 19, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel estimateLabel = new JLabel();
    estimateLabel.setText("Estimate:");
    estimateLabel.setDisplayedMnemonic('E');
    SupportCode.setDisplayedMnemonicIndex(estimateLabel, 0);
    mainPanel.add(estimateLabel, new CellConstraints(1, 19, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel label19 = new JLabel();
    attachmentsLabel = label19;
    label19.setText("Attachments:");
    mainPanel.add(label19, new CellConstraints(1, 29, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    final AttachmentsPanel attachments = new AttachmentsPanel();
    attachmentsPanel = attachments;
    attachments.setName("_attachments_");
    // Attachments and links fill their whole cells; links uses a plain JScrollPane, so it gets no
    // computed preferred size.
    mainPanel.add(attachments, new CellConstraints(3, 29, 5, 1, CellConstraints.FILL, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JLabel label20 = new JLabel();
    linksLabel = label20;
    label20.setName("");
    label20.setText("Links:");
    mainPanel.add(label20, new CellConstraints(1, 31, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    final JScrollPane scrollPane4 = new JScrollPane();
    linksScrollPane = scrollPane4;
    // The constructor's links binding reads this name.
    scrollPane4.setName("_links_");
    mainPanel.add(scrollPane4, new CellConstraints(3, 31, 5, 1, CellConstraints.FILL, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final LinksList links = new LinksList();
    linksList = links;
    links.setName("");
    scrollPane4.setViewportView(links);
    final AssigneeField assignee = new AssigneeField();
    assigneeField = assignee;
    mainPanel.add(assignee, new CellConstraints(3, 13, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    // Each setLabelFor ties a label to its field, so that label's mnemonic moves focus to the
    // field. The security-level label is tied but has no mnemonic, and the parent, attachments,
    // links and visible-to labels are tied to nothing.
    summaryLabel.setLabelFor(textField2);
    environmentLabel.setLabelFor(textArea1);
    descriptionLabel.setLabelFor(textPane1);
    label4.setLabelFor(textPane2);
    componentsLabel.setLabelFor(componentsBox);
    affectsVersionsLabel.setLabelFor(affectsVersionsBox);
    projectLabel.setLabelFor(projectBox);
    issueTypeLabel.setLabelFor(issueTypeBox);
    reporterLabel.setLabelFor(reporter);
    assigneeLabel.setLabelFor(assignee);
    priorityLabel.setLabelFor(priorityBox);
    dueDateLabel.setLabelFor(dueDateField);
    fixVersionsLabel.setLabelFor(fixVersionsBox);
    label15.setLabelFor(securityLevelBox);
    estimateLabel.setLabelFor(textField3);
  }

  /**
   * Returns the same panel as getMainPanel.
   */
  public JComponent getRootComponent() {
    return mainPanel;
  }
}
