// Stand-in for the B4A library module DateUtils: only the type of the app's always-null _dateutils fields.
package b4a.example;

public class dateutils {
}
