/*
 * Tests, through Example.editor, which cell editor CustomizedPropertyDescriptor gives each
 * property name and settability, and how the URI editor takes a value from its dialog or from
 * typed text. It also checks how MTCUtils.getResourceFolder turns a platform resource URI into a
 * folder.
 */
package AlraVan.presentation;

import static org.junit.Assert.*;

import AlraVan.MTCResource;

import co.edu.uniandes.csw.mtcproject.MTCUtils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;
import org.junit.After;
import org.junit.Test;

public class CustomizedPropertyDescriptorTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh shell, which is disposed
	 * after it.
	 */
	private Shell shell = new Shell();

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void editorsByName() {
		for (String name : new String[] { "file", "URI", "target", "implementationClass" })
			assertTrue(Example.editor(shell, name, true) instanceof TextAndDialogCellEditor);
		assertTrue(Example.editor(shell, "name", true) instanceof TextCellEditor);
		// When the property cannot be set, the editor is null.
		assertNull(Example.editor(shell, "URI", false));
	}

	@Test
	public void uriChosenInDialog() {
		CellEditor editor = Example.editor(shell, "URI", true);
		editor.setValue("old");
		// Closing the dialog without a choice must leave the old value in place.
		press(editor, null);
		assertEquals("old", editor.getValue());
		press(editor, EcorePackage.eNS_URI);
		assertEquals(EcorePackage.eNS_URI, editor.getValue());
	}

	/**
	 * The dialog is modal, so pressing the button blocks until it closes. The timer is queued
	 * first and runs inside the dialog's event loop. It finds the dialog through the data of the
	 * shell's first child shell, which JFace sets to the window.
	 */
	private void press(CellEditor editor, String choice) {
		shell.getDisplay().timerExec(100, () -> {
			ListDialog dialog = (ListDialog) shell.getShells()[0].getData();
			if (choice == null)
				dialog.close();
			else {
				dialog.getTableViewer().setSelection(new StructuredSelection(choice));
				// On the table, DefaultSelection acts as a double-click, which ListDialog takes as
				// OK with the selected namespace URI.
				dialog.getTableViewer().getTable().notifyListeners(SWT.DefaultSelection, new Event());
			}
		});
		((Composite) editor.getControl()).getChildren()[1].notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void typedValueAppliedWithEnter() {
		CellEditor editor = Example.editor(shell, "target", true);
		editor.setValue("old");
		Text text = (Text) ((Composite) editor.getControl()).getChildren()[0];
		text.setText("/tmp/models");
		// This is the event Enter sends, so the typed text becomes the value.
		text.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("/tmp/models", editor.getValue());
	}

	@Test
	public void resourceFolder() {
		MTCResource resource = new MTCResource();
		// The URI's segments are resource, example, res, chain.xmi. Copying from index 2 up to the
		// last segment keeps only "res", giving "/res".
		new ResourceImpl(URI.createPlatformResourceURI("example/res/chain.xmi", true)).getContents().add(resource);
		assertEquals("/res", MTCUtils.getResourceFolder(resource));
		resource.eResource().setURI(URI.createPlatformResourceURI("example/chain.xmi", true));
		// With example/chain.xmi the copied range is empty, so the join gives "" and the result is
		// "/".
		assertEquals("/", MTCUtils.getResourceFolder(resource));
	}
}
