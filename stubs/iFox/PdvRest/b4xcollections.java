// Stand-in for the B4A library module B4XCollections: only the type of the app's always-null _b4xcollections fields.
package iFox.PdvRest;

public class b4xcollections {
}
