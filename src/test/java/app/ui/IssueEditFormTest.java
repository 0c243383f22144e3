/*
 * Builds the form for a new or an existing issue and checks it through its Swing components. The
 * tests cover grid placement of labels and fields, row counts per mode, undo keys, strict dates,
 * multi-selection, row hiding and text-area sizes. Helpers climb from a component to the main
 * panel's direct child, find enclosing scroll panes and run a keystroke's bound action directly.
 * Only the row-hiding test waits on the event queue; the rest read state right after updateRows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.almworks.util.detach.Lifespan;
import org.junit.Test;

/**
 * Opens the form as Main does, headless: a new IssueEditForm, then updateRows.
 */
public class IssueEditFormTest {
  @Test
  public void newIssueOpensWithEveryLabelledFieldOnItsLabelsRow() {
    IssueEditForm form = open(true, Lifespan.FOREVER);
    JPanel panel = form.getMainPanel();
    FormLayout layout = (FormLayout)panel.getLayout();
    int labelled = 0;
    for (Component component : panel.getComponents()) {
      CellConstraints cell = layout.getConstraints(component);
      // Only odd gridY values hold components: rows 1, 3, 5 and so on, never an even row.
      assertEquals("content sits on odd rows", 1, cell.gridY % 2);
      if (component instanceof JLabel) {
        JLabel label = (JLabel)component;
        if (label.getDisplayedMnemonic() != 0) {
          // A label with a mnemonic and no field would have its key focus nothing.
          assertNotNull(label.getText() + " has a mnemonic for no field", label.getLabelFor());
        }
        if (label.getLabelFor() != null) {
          // A field may be wrapped, as a text pane in a scroll pane, so its cell is read from the
          // panel's direct child holding it.
          CellConstraints field = layout.getConstraints(childOf(panel, label.getLabelFor()));
          assertEquals(label.getText(), cell.gridY, field.gridY);
          // The field sits two columns right of its label, such as label at 1 and field at 3.
          assertEquals(label.getText(), cell.gridX + 2, field.gridX);
          labelled++;
        }
      }
    }
    // Only labels pointing at a field are counted.
    assertEquals(14, labelled);
    for (MultiSelectField field : multiSelects(form)) {
      // A height of 3 from odd row y covers y to y+2, one content row to the next.
      assertEquals(3, layout.getConstraints(field).gridHeight);
    }
    // A new issue has no update to comment on: the comment and "Visible To" rows are gone.
    assertEquals(31, layout.getRowCount());
    // Links sit on row 31, the last, so nothing follows them once the comment rows are gone.
    assertEquals(31, layout.getConstraints(childOf(panel, form.linksList)).gridY);
    // The comment pane is wrapped, so its ancestry is tested; the "Visible To" field is a direct
    // child, so its parent is.
    assertFalse(SwingUtilities.isDescendingFrom(form.commentPane, panel));
    assertNull(form.visibleToField.getParent());
  }

  @Test
  public void existingIssueKeepsTheCommentRowsAndEmptiesTheCommentWhenItsLifespanEnds() {
    List<Runnable> onEnd = new ArrayList<>();
    // onEnd::add makes a lifespan that only collects its actions, so the test can end it at a
    // chosen moment by running them.
    IssueEditForm form = open(false, onEnd::add);
    JPanel panel = form.getMainPanel();
    // Four rows more than the 31 of a new issue.
    assertEquals(35, ((FormLayout)panel.getLayout()).getRowCount());
    assertTrue(SwingUtilities.isDescendingFrom(form.commentPane, panel));
    assertSame(panel, form.visibleToField.getParent());
    form.commentPane.setText("Fixed in the next build.");
    // Running the collected actions ends the lifespan, which must empty the comment.
    onEnd.forEach(Runnable::run);
    assertEquals("", form.commentPane.getText());
  }

  @Test
  public void textFieldsUndoAndRedoTyping() {
    IssueEditForm form = open(true, Lifespan.FOREVER);
    for (JTextComponent text : new JTextComponent[]{form.summaryField, form.environmentArea, form.descriptionPane, form.commentPane}) {
      // replaceSelection inserts as typing would, making one undoable document edit.
      text.replaceSelection("typed");
      press(text, "ctrl Z");
      assertEquals("", text.getText());
      press(text, "ctrl Y");
      assertEquals("typed", text.getText());
    }
  }

  @Test
  public void dueDateTakesADateAndGoesBackToItForOtherText() throws Exception {
    DueDateField field = open(true, Lifespan.FOREVER).dueDateField;
    // Parsed with the same yyyy-MM-dd pattern the text below uses, so the two dates must be equal.
    Date christmasEve = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-24");
    field.setText("2026-12-24");
    field.commitEdit();
    assertEquals(christmasEve, field.getValue());
    // One text is no date at all; the other is a day February lacks, which a lenient format would
    // roll over to March 2.
    for (String notADate : new String[]{"next week", "2026-02-30"}) {
      field.setText(notADate);
      try {
        field.commitEdit();
        fail(notADate + " was taken");
      } catch (ParseException expected) {
      }
      // A failed commit leaves the value at the last good date.
      assertEquals(christmasEve, field.getValue());
    }
    // On losing focus, text that does not parse is replaced by the last value.
    assertEquals(JFormattedTextField.COMMIT_OR_REVERT, field.getFocusLostBehavior());
  }

  @Test
  public void componentsAndVersionsSelectSeveralValues() {
    for (MultiSelectField field : multiSelects(open(true, Lifespan.FOREVER))) {
      field.list.setListData(new Object[]{"a", "b", "c"});
      field.list.setSelectedIndex(0);
      // Adding index 2 keeps index 0 only under a multiple-interval selection mode;
      // single-interval would replace it.
      field.list.addSelectionInterval(2, 2);
      assertEquals(Arrays.asList("a", "c"), field.list.getSelectedValuesList());
    }
  }

  @Test
  public void hidingLinksOrAttachmentsHidesTheirWholeRow() throws Exception {
    IssueEditForm form = open(true, Lifespan.FOREVER);
    assertRowFollows(form, form.linksList, "Links:");
    assertRowFollows(form, form.attachmentsPanel, "Attachments:");
  }

  @Test
  public void textAreasStartThirtyCharactersWideAndFifteenFiveAndThreeLinesTall() {
    IssueEditForm form = open(true, Lifespan.FOREVER);
    JScrollPane description = scrollPaneOf(form.descriptionPane);
    Dimension descriptionSize = description.getPreferredSize();
    Dimension commentSize = scrollPaneOf(form.commentPane).getPreferredSize();
    Dimension environmentSize = scrollPaneOf(form.environmentArea).getPreferredSize();
    FontMetrics metrics = description.getFontMetrics(description.getFont());
    int m = metrics.charWidth('m');
    // 30 columns of 'm' plus the pane's border and insets, under one 'm' more: with an 8-pixel
    // 'm', 240 to 247.
    assertTrue(descriptionSize.width >= 30 * m && descriptionSize.width < 31 * m);
    assertEquals(descriptionSize.width, commentSize.width);
    assertEquals(descriptionSize.width, environmentSize.width);
    // Description 15 lines and comment 5 differ by 10 line heights, comment 5 and environment 3 by
    // 2; the insets cancel out.
    assertEquals(10 * metrics.getHeight(), descriptionSize.height - commentSize.height);
    assertEquals(2 * metrics.getHeight(), commentSize.height - environmentSize.height);
  }

  /**
   * Same two calls Main makes, but with the caller's lifespan, so a test can end it.
   */
  private static IssueEditForm open(boolean inCreation, Lifespan life) {
    IssueEditForm form = new IssueEditForm();
    form.updateRows(inCreation, life);
    return form;
  }

  private static MultiSelectField[] multiSelects(IssueEditForm form) {
    return new MultiSelectField[]{form.componentsField, form.affectsVersionsField, form.fixVersionsField};
  }

  private static Component childOf(JPanel panel, Component component) {
    // Precondition: the component lies inside panel, else the climb reaches a null parent and
    // throws NullPointerException.
    while (component.getParent() != panel) {
      component = component.getParent();
    }
    return component;
  }

  private static JScrollPane scrollPaneOf(Component text) {
    // Nearest enclosing scroll pane, the one around the text's viewport, whose size the form lays
    // out.
    return (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, text);
  }

  private static void press(JTextComponent text, String key) {
    // Looks up the action name bound to the key in the focused input map and runs it directly,
    // with no key event or focus needed.
    Object action = text.getInputMap().get(KeyStroke.getKeyStroke(key));
    text.getActionMap().get(action).actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, null));
  }

  /**
   * Hides and shows component, and checks that its label and its cell in the panel follow.
   */
  private static void assertRowFollows(IssueEditForm form, JComponent component, String labelText) throws Exception {
    JPanel panel = form.getMainPanel();
    JLabel label = null;
    for (Component child : panel.getComponents()) {
      // The last label with matching text wins; none leaves label null, and the checks below then
      // throw NullPointerException.
      if (child instanceof JLabel && labelText.equals(((JLabel)child).getText())) {
        label = (JLabel)child;
      }
    }
    // Hides first, then shows again, so both listener methods are exercised in turn.
    for (boolean visible : new boolean[]{false, true}) {
      component.setVisible(visible);
      // Component events reach their listeners through the event queue.
      SwingUtilities.invokeAndWait(() -> {});
      assertEquals(labelText, visible, label.isVisible());
      // The cell is checked through the panel's direct child, such as the scroll pane around the
      // list.
      assertEquals(labelText, visible, childOf(panel, component).isVisible());
    }
  }
}
