// Stand-in for the B4A runtime's Msgbox: modal dialogs that wait for the user's answer while the main thread keeps working.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<>();

	/** Shows the dialog and runs the main thread's messages until it is closed. */
	public static void showModal(Dialog dialog) {
		final boolean[] closed = {false};
		dialog.setOnDismissListener(d -> closed[0] = true);
		dialog.setCancelable(false);
		open.add(dialog);
		dialog.show();
		try {
			pumpUntil(() -> closed[0]);
		} finally {
			open.remove(dialog);
		}
	}

	/** Runs the main thread's messages, as its looper would, until done says so. */
	public static void pumpUntil(java.util.function.BooleanSupplier done) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done.getAsBoolean()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void dismiss(boolean closeAll) {
		isDismissing = true;
		for (Dialog d : new ArrayList<>(open))
			d.dismiss();
	}
}
