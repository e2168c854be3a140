// Stand-in for the B4A runtime's PanelWrapper: a container of views.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
