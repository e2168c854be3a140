// Stand-in for the B4A runtime's BitmapWrapper.
package anywheresoftware.b4a.objects;

public class BitmapWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.Bitmap> {
}
