/*
 * Builds a string attribute named after a property and a model element held in a resource at
 * platform:/resource/example/res/chain.xmi. It wraps them in a CustomizedPropertyDescriptor and
 * returns the cell editor that descriptor creates. The tests call editor directly, while main
 * shows that one editor alone in a window.
 */
package AlraVan.presentation;

import AlraVan.MTCResource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the property sheet's part: shows the editor of the property named by the argument and
 * prints each value it applies.
 */
public class Example {

	public static CellEditor editor(Composite parent, String name, boolean settable) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		MTCResource resource = new MTCResource();
		// The element is added to a resource so that its eResource, and thus its folder, is known.
		new ResourceImpl(URI.createPlatformResourceURI("example/res/chain.xmi", true)).getContents().add(resource);
		// This passes a null adapter factory and a null description. When settable is false, the
		// descriptor reports that the property cannot be set.
		ItemPropertyDescriptor descriptor = new ItemPropertyDescriptor(null, name, null, attribute, settable);
		return new CustomizedPropertyDescriptor(resource, descriptor).createPropertyEditor(parent);
	}

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		// args[0] is the property name and is required; without it this line throws
		// ArrayIndexOutOfBoundsException.
		shell.setText(args[0]);
		CellEditor editor = editor(shell, args[0], true);
		// The editor starts from empty text, so the first applied value is whatever was typed or
		// chosen.
		editor.setValue("");
		editor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				System.out.println(args[0] + " = " + editor.getValue());
			}
			public void cancelEditor() {
			}
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		// No property sheet lays the control out, so it is placed and shown by hand.
		editor.getControl().setBounds(0, 0, 380, 30);
		editor.getControl().setVisible(true);
		editor.activate();
		// As in the property sheet, a click brings back an editor that lost its focus.
		shell.addListener(SWT.MouseDown, event -> editor.getControl().setVisible(true));
		shell.setSize(400, 60);
		shell.open();
		// This is the usual SWT event loop: it runs until the window is closed, then frees the
		// display.
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}
}
