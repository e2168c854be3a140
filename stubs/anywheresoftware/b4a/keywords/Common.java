// Stand-in for the B4A runtime's Common: the keywords of the language (dialogs, logging, formatting, starting components).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.BitmapWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static Object Null = null;
	/**
	 * Fixed at 1 in this stub, so nothing is scaled by density; in B4A Density is the device's
	 * screen density.
	 */
	public static float Density = 1;
	public static anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static DateTime DateTime = new DateTime();
	public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
	public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	private static ProgressDialog progress;

	public static class Colors {
		public static final int White = 0xFFFFFFFF;
		public static final int Gray = 0xFF888888;
		public static final int Blue = 0xFF0000FF;
		public static final int Yellow = 0xFFFFFF00;
	}

	public static class Typeface {
		public static android.graphics.Typeface MONOSPACE = android.graphics.Typeface.MONOSPACE;
	}

	/**
	 * The id and color arguments are ignored in this stub, which writes plain text to the Android
	 * log under the tag B4A, whereas B4A keeps the color for its IDE log.
	 */
	public static void LogImpl(String id, String text, int color) {
		android.util.Log.i("B4A", text);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static B4AException LastException(BA ba) {
		return AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
	}

	public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file).getObject()) {
			return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), BitmapFactory.decodeStream(in));
		}
	}

	/** Shows a dialog with up to three buttons ("" = none) and waits for the answer: a DialogResponse code. */
	public static int showDialog(AlertDialog.Builder b, String positive, String cancel, String negative) {
		final int[] result = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
		android.content.DialogInterface.OnClickListener answer = (d, which) -> result[0] = which;
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer);
		Msgbox.showModal(b.create());
		return result[0];
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return showDialog(b, positive, cancel, negative);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progress = new ProgressDialog(ba.context);
		progress.setMessage(text);
		progress.setCancelable(false);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** Lets the main thread handle the messages that are due now. */
	public static void DoEvents() {
		final boolean[] reached = {false};
		BA.handler.post(() -> reached[0] = true);
		Msgbox.pumpUntil(() -> reached[0]);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(() -> {
			try {
				sub.resume(ba, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, milliseconds);
	}

	/**
	 * Any argument that is not a Class is taken as a component name here, so an Intent passed to
	 * StartActivity would be looked up as a class; B4A's StartActivity also accepts an Intent and
	 * starts it as given.
	 */
	private static Class<?> component(Object c) throws ClassNotFoundException {
		if (c instanceof Class)
			return (Class<?>) c;
		return Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(c).toLowerCase(BA.cul));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context ctx = ba.context;
		Intent i = new Intent(ctx, component(activity));
		if (!(ctx instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, component(service)));
	}

	/** Calls a sub of another component, unless that component is an activity that is not running now. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		Field f = component(component).getField("processBA");
		BA target = (BA) f.get(null);
		if (target == null || target.isActivityPaused())
			return "";
		return target.raiseEvent(component, sub.toLowerCase(BA.cul));
	}
}
