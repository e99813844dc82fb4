/*
 * Gives EMF property-sheet entries a text field with a browse dialog for four feature names:
 * "file", "URI", "target" and "implementationClass". createPropertyEditor first asks the
 * superclass for an editor and keeps that editor when it is null or when the feature name matches
 * none of the four. Each replacement overrides openDialogBox to show a picker and returns the
 * chosen value as a string, or null when the user cancels.
 */
package AlraVan.presentation;

import AlraVan.MTCResource;

import co.edu.uniandes.csw.mtcproject.MTCUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.presentation.EcoreActionBarContributor;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.internal.ui.JavaUIMessages;
import org.eclipse.jdt.internal.ui.dialogs.OpenTypeSelectionDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

public class CustomizedPropertyDescriptor extends PropertyDescriptor {

	/**
	 * This creates a descriptor for the given object, delegating
	 * to the given {@link IItemPropertyDescriptor}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public CustomizedPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		super(object, itemPropertyDescriptor);
	}

	@Override
	public CellEditor createPropertyEditor(final Composite composite) {
		CellEditor cellEditor = super.createPropertyEditor(composite);
		// When the superclass supplies no editor, none is added, so such properties get no dialog
		// either.
		if (cellEditor == null)
			return cellEditor;
		// Only the feature name picks the editor, so any feature with one of these names gets the
		// dialog whatever its owning class. The feature is assumed to be an EStructuralFeature.
		String propertyName = ((EStructuralFeature) itemPropertyDescriptor.getFeature(object)).getName();
		if (propertyName.equals("file")) {
			cellEditor = new TextAndDialogCellEditor(composite) {
				
				@Override
				protected Object openDialogBox(Control cellEditorWindow) {
					// The project comes from the active editor, whose input must be a file editor
					// input or the cast fails.
					IProject project = ((IFileEditorInput) 
										PlatformUI.getWorkbench().getActiveWorkbenchWindow()
										.getActivePage().getActiveEditor().getEditorInput()).getFile().getProject();
					// The "file" dialog assumes the edited object is an MTCResource.
					MTCResource mtcResource = (MTCResource) CustomizedPropertyDescriptor.this.object;
					String folder = MTCUtils.getResourceFolder(mtcResource);
					IContainer resourceFolder = null;
					// A folder of "/" stands for the project root, so the project itself becomes
					// the search container.
					if (!folder.equals("/"))
						resourceFolder = project.getFolder(folder);
					else
						resourceFolder = project;
					
					ResourceListSelectionDialog dialog = new ResourceListSelectionDialog(cellEditorWindow.getShell(),
							resourceFolder, IResource.FILE);
					dialog.setTitle("Select the resource File");
					int answer = dialog.open();
					if (answer != org.eclipse.jface.window.Window.OK)
						return null;
					
					// The dialog lists only IResource.FILE entries, so the first result can be
					// cast to IFile.
					IFile file = (IFile) dialog.getResult()[0];
					String filePath = file.getProjectRelativePath().toString();
					// Only the first "/" is removed; for folder "/" this gives "", so substring(0)
					// keeps the whole project-relative path.
					folder = folder.replaceFirst("/", "");
					// Only the leading folder is removed; for folder "res" and file "res/a.xmi" this
					// returns "/a.xmi", keeping the separator.
					filePath = filePath.substring(folder.length());
					
					return filePath;
				}
			};
		} else if (propertyName.equals("URI")) {
			cellEditor = new TextAndDialogCellEditor(composite) {
				
				@Override
				protected Object openDialogBox(Control cellEditorWindow) {
					// The first entry chosen in the registered-package dialog becomes the property
					// text.
					EcoreActionBarContributor.ExtendedLoadResourceAction.RegisteredPackageDialog dialog = new EcoreActionBarContributor.ExtendedLoadResourceAction.RegisteredPackageDialog(cellEditorWindow.getShell());
					int answer = dialog.open();
					if (answer != org.eclipse.jface.window.Window.OK)
						return null;
					
					return dialog.getFirstResult();
				}
			};
		} else if (propertyName.equals("target")) {
			cellEditor = new TextAndDialogCellEditor(composite) {
				
				@Override
				protected Object openDialogBox(Control cellEditorWindow) {
					DirectoryDialog dialog = new DirectoryDialog(cellEditorWindow.getShell(), SWT.OPEN);
					// DirectoryDialog.open returns the chosen path, or null on cancel, so no
					// separate answer check is needed.
					return dialog.open();
				}
			};
		} else if (propertyName.equals("implementationClass")) {
			cellEditor = new TextAndDialogCellEditor(composite) {
				
				@Override
				protected Object openDialogBox(Control cellEditorWindow) {
					// The false flag allows a single selection only, which is why just the first
					// result is read below.
					SelectionDialog dialog= new OpenTypeSelectionDialog(cellEditorWindow.getShell(), false, PlatformUI.getWorkbench().getProgressService(), null, IJavaSearchConstants.TYPE);
					dialog.setTitle(JavaUIMessages.OpenTypeAction_dialogTitle);
					dialog.setMessage(JavaUIMessages.OpenTypeAction_dialogMessage);
					int result= dialog.open();
					if (result != IDialogConstants.OK_ID)
						return null;
					
					IType type = (IType) dialog.getResult()[0];
				
					// For a class Foo in package p, the stored text is "p.Foo".
					return type.getFullyQualifiedName();
				}
			};
		}
		
		return cellEditor;
	}
	
}
