/*
 * Replaces the dialog cell editor's label with a single-line text field, so a value can be typed
 * as well as chosen through the dialog button that each concrete subclass supplies.
 */
package AlraVan.presentation;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog cell editor whose value can also be typed: Enter applies the typed text.
 */
public abstract class TextAndDialogCellEditor extends DialogCellEditor {

	protected Text text;

	public TextAndDialogCellEditor(Composite parent) {
		super(parent);
	}

	@Override
	protected Control createContents(Composite cell) {
		text = new Text(cell, SWT.SINGLE);
		text.setFont(cell.getFont());
		// Enter (DefaultSelection) stores the typed text as the editor's value and applies it at
		// once, without opening the dialog.
		text.addListener(SWT.DefaultSelection, event -> {
			markDirty();
			doSetValue(text.getText());
			fireApplyEditorValue();
		});
		return text;
	}

	@Override
	protected void updateContents(Object value) {
		text.setText(value == null ? "" : value.toString());
	}
}
