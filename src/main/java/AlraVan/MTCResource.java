package AlraVan;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A resource of the model, kept in a file of the model's project.
 */
public class MTCResource extends MinimalEObjectImpl.Container {
}
