/*
 * Stand-in for EMF's PropertyDescriptor (bundle org.eclipse.emf.edit.ui, which no registry serves):
 * only the members this project calls.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

public class PropertyDescriptor {

	protected Object object;

	protected IItemPropertyDescriptor itemPropertyDescriptor;

	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	public CellEditor createPropertyEditor(Composite composite) {
		// Every type gets a TextCellEditor, unlike EMF.
		return itemPropertyDescriptor.canSetProperty(object) ? new TextCellEditor(composite) : null;
	}
}
