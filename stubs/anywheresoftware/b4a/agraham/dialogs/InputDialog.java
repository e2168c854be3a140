// Stand-in for the InputDialog library class: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
	private String input = "";
	private String hint = "";

	public String getInput() {
		return input;
	}

	public void setInput(String text) {
		input = text;
	}

	public void setHint(String text) {
		hint = text;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText field = new EditText(ba.context);
		field.setSingleLine(true);
		field.setText(input);
		field.setHint(hint);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(field);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		int result = Common.showDialog(b, positive, cancel, negative);
		input = field.getText().toString();
		return result;
	}
}
