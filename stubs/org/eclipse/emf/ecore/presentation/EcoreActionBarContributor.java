/*
 * Stand-in for EMF's EcoreActionBarContributor (bundle org.eclipse.emf.ecore.editor, which no registry
 * serves): only its dialog of the registered packages' namespace URIs.
 */
package org.eclipse.emf.ecore.presentation;

import java.util.TreeSet;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

public class EcoreActionBarContributor {

	public static class ExtendedLoadResourceAction {

		public static class RegisteredPackageDialog extends ListDialog {

			public RegisteredPackageDialog(Shell parent) {
				super(parent);
				setTitle("Package Selection");
				setMessage("Select a package:");
				setContentProvider(ArrayContentProvider.getInstance());
				setLabelProvider(new LabelProvider());
				setInput(new TreeSet<String>(EPackage.Registry.INSTANCE.keySet()));
			}

			public Object getFirstResult() {
				Object[] result = getResult();
				return result == null || result.length == 0 ? null : result[0];
			}
		}
	}
}
