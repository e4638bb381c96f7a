/* Stand-in for Firebase common's data-collection listener (v4.AppOptions in the app's build):
 * DataCollectionConfig only keeps it, so it declares no members. */
package v4;

public interface AppOptions {
}
