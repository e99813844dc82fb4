package co.edu.uniandes.csw.mtcproject;

import AlraVan.MTCResource;

import java.util.Arrays;

public class MTCUtils {

	/**
	 * Returns the folder, inside its project, of the model file that holds the resource:
	 * "/<folders>" for platform:/resource/<project>/<folders>/<file>, "/" at the project root.
	 */
	public static String getResourceFolder(MTCResource resource) {
		String[] segments = resource.eResource().getURI().segments();
		// For segments resource, example, res, chain.xmi: "/res"; fewer than three segments
		// throws.
		return "/" + String.join("/", Arrays.copyOfRange(segments, 2, segments.length - 1));
	}
}
