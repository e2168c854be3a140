// Stand-in for the B4A library module XUIViewsUtils: only the type of the app's always-null _xuiviewsutils fields.
package iFox.PdvRest;

public class xuiviewsutils {
}
