/*
 * Looks up resource ids by reflection on the generated R class, returning 0 for any missing class
 * or field.
 */
package unnamed;

public class ResourceHelper {

	/**
	 * The id of a resource, read from the app's generated R class, or 0 when there is none.
	 */
	public static int getResourceId(String packageName, String type, String name) {
		try {
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}
}
