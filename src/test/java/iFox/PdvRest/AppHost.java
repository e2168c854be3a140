/*
 * The calling thread waits in Msgbox.pumpUntil until done is set, while a "host-driver" thread
 * works through the steps. That thread never touches views or controllers itself: it posts work to
 * the main-thread Handler and waits for the result through onMain. settle decides when the app is
 * waiting for the user, from BA.lastEvent, BA.busy and lastHostAction. house is posted from sleep
 * and starts whatever activities and services the app asked for. All text goes into one buffer,
 * and run returns only the part added by its own steps.
 */
package iFox.PdvRest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import anywheresoftware.b4a.BA;

/**
 * Android's part in running the app under Robolectric: starts main as the launcher does, starts the activities and
 * services that the app asks for, keeps the main looper running and the fake clock in step with real time, and
 * carries out typed steps, printing the screen after each one.
 */
public class AppHost {
	/**
	 * Class names are looked up under the iFox.PdvRest package, so a name with no matching class
	 * makes reset fail with ClassNotFoundException.
	 */
	static final String[] MODULES = {"main", "menu", "abre_conta", "abre_conta_pegaprod", "abre_conta_pegaprod_teclado",
			"download", "emite_mostra_conta", "consulta_produto", "mapa_mesas", "filetransfer", "rotinas"};
	/**
	 * A stack of controllers whose top is the current activity. start pushes onto it, and house
	 * pops the ones that are finishing.
	 */
	private final ArrayDeque<ActivityController<?>> activities = new ArrayDeque<>();
	/**
	 * Holds one controller per service class, so a second start request for the same class reuses
	 * the created service and only gets another startCommand.
	 */
	private final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Written by the driver thread and by main-thread tasks alike. run slices it from the length
	 * it had when the run began.
	 */
	private final StringBuilder out = new StringBuilder();
	/**
	 * Set by the task posted in drive's finally block. run's pump loop ends once it sees the flag.
	 */
	private volatile boolean done;
	/**
	 * Time of the host's latest action. settle counts quiet time from the later of this and
	 * BA.lastEvent, so the host's own clicks also count as activity.
	 */
	private volatile long lastHostAction;

	/** Clears what one run of the app left in the modules' static fields, so that the next test starts a new process. */
	public static void reset() throws Exception {
		for (String m : MODULES) {
			Class<?> c = Class.forName("iFox.PdvRest." + m);
			for (Field f : c.getDeclaredFields()) {
				// Instance fields and finals are skipped; only mutable static fields carry state
				// from one test to the next.
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				Object v = f.get(null);
				if (v != null) {
					try {
						// getMethod only finds a public no-argument Close. Objects without one
						// throw NoSuchMethodException, which is caught, so the field keeps its
						// object.
						v.getClass().getMethod("Close").invoke(v);
					} catch (ReflectiveOperationException e) {
						// not closable
					}
				}
				// These few fields go back to their starting values. Every other static field
				// keeps its (closed) object.
				switch (f.getName()) {
					case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
					case "isFirst": f.set(null, true); break;
					case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
					default:
				}
			}
		}
	}

	public Activity current() {
		// Null before the first launch. Otherwise it returns the most recently started activity
		// that is still on the stack.
		return activities.isEmpty() ? null : (Activity) activities.peek().get();
	}

	/** Starts main as Android's launcher does, unless the app is running already, then carries out the steps. */
	public String run(String steps) throws Exception {
		int from = out.length();
		// An empty stack means the app is not running. The launch is posted and only runs once the
		// pump below processes it.
		boolean starting = activities.isEmpty();
		if (starting) {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(RuntimeEnvironment.getApplication(), main.class);
			handler.post(() -> start(launch));
		}
		done = false;
		lastHostAction = System.currentTimeMillis();
		// Steps are split on ';' or a newline, dropping the spaces around them: "click a ; click
		// b" becomes "click a" and "click b".
		Thread driver = new Thread(() -> drive(starting, steps.split("\\s*[;\\n]\\s*")), "host-driver");
		driver.start();
		anywheresoftware.b4a.Msgbox.pumpUntil(() -> done);
		// Joining after done is set makes sure the driver has stopped writing before the output is
		// sliced.
		driver.join();
		return out.substring(from);
	}

	private void drive(boolean starting, String[] steps) {
		try {
			// The first settle lets a posted launch finish before the opening screen is printed.
			settle();
			if (starting)
				out.append(onMain(this::screen));
			for (String step : steps) {
				if (step.isEmpty())
					continue;
				out.append("> ").append(step).append('\n');
				if (step.startsWith("wait ")) {
					// "wait 4000" parses to 4000 ms of sleep. During it the clock keeps ticking
					// and house keeps starting what the app asks for.
					sleep(Long.parseLong(step.substring(5).trim()));
				} else {
					lastHostAction = System.currentTimeMillis();
					// The step runs on the main thread. A RuntimeException is written as a "! "
					// line, so the remaining steps still run.
					handler.post(() -> {
						try {
							perform(step);
						} catch (RuntimeException e) {
							out.append("! ").append(e).append('\n');
						}
					});
				}
				// Each step therefore prints "> step" followed by the screen once the app has
				// settled.
				settle();
				out.append(onMain(this::screen));
			}
		} catch (Throwable t) {
			out.append("! ").append(t).append('\n');
		} finally {
			// Setting done on the main thread and dismissing any leftover dialog there means the
			// next run starts with no dialog showing.
			handler.post(() -> {
				done = true;
				Dialog d = dialog();
				if (d != null) {
					out.append("(dialog left open: closed at the end of the run)\n");
					d.dismiss();
				}
			});
		}
	}

	/** Runs the task on the main thread (inside whatever the app is doing there) and waits for its result. */
	private <T> T onMain(java.util.concurrent.Callable<T> task) throws Exception {
		// Holds either the task's value or what it threw. The throwable is rethrown below wrapped
		// in a RuntimeException.
		AtomicReference<Object> result = new AtomicReference<>();
		CountDownLatch latch = new CountDownLatch(1);
		handler.post(() -> {
			try {
				result.set(task.call());
			} catch (Throwable t) {
				result.set(t);
			}
			latch.countDown();
		});
		// Waits in 10 ms slices and ticks the clock each time, so delayed messages in the app come
		// due while the task is queued.
		while (!latch.await(10, java.util.concurrent.TimeUnit.MILLISECONDS))
			tick();
		if (result.get() instanceof Throwable)
			throw new RuntimeException((Throwable) result.get());
		@SuppressWarnings("unchecked") T t = (T) result.get();
		return t;
	}

	private long clock = System.currentTimeMillis();

	/** Moves the fake clock in step with real time. */
	private void tick() {
		long now = System.currentTimeMillis();
		// Only moves forward. Real time 25 ms past the last tick advances the fake clock by 25 ms.
		if (now > clock) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(now - clock));
			clock = now;
		}
	}

	private void sleep(long ms) throws Exception {
		// Every 10 ms it ticks the clock and posts house, unless one is already queued; the
		// housing flag keeps at most one queued at a time.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(10);
			tick();
			if (!housing) { // posted, not waited for: what it starts may open a dialog at once, which the host must see
				housing = true;
				handler.post(() -> {
					try {
						house();
					} finally {
						housing = false;
					}
				});
			}
		}
	}

	private volatile boolean housing;

	/** Waits until the app waits for the user: a dialog that asks something, or nothing running for a while. */
	private void settle() throws Exception {
		// Gives up after 120 s and writes "! still busy", letting the run go on.
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 120_000) {
			sleep(20);
			// Milliseconds since the later of the app's last event and the host's last action.
			long quiet = System.currentTimeMillis() - Math.max(BA.lastEvent, lastHostAction);
			Dialog d = onMain(this::dialog);
			if (d != null) {
				// A dialog with two or more buttons, or with an input field, is a question for the
				// test. After 300 ms of quiet, settle returns so the next step can answer it.
				if (quiet > 300 && onMain(() -> buttons(d).size() > 1 || field(d) != null))
					return;
				// A single-button dialog is treated as a message: it is printed, clicked and noted
				// as "(acknowledged)". lastHostAction is then reset, so a further quiet spell is
				// needed.
				if (quiet > 300 && onMain(() -> buttons(d).size() == 1)) {
					out.append(onMain(this::screen));
					onMain(() -> buttons(d).get(0).performClick());
					out.append("(acknowledged)\n");
					lastHostAction = System.currentTimeMillis();
				}
			} else if (BA.busy == 0 && quiet > 2000) {
				return;
			}
		}
		out.append("! still busy\n");
	}

	/** Starts the activities and services that the app asked for and closes the finished ones. */
	private void house() {
		boolean acted = false;
		Intent i;
		// Every queued service request is handled in one call, but at most one activity start is
		// taken per call.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ServiceController<?> s = services.get(classOf(i));
			if (s == null) {
				s = Robolectric.buildService(classOf(i).asSubclass(Service.class), i).create();
				services.put(classOf(i), s);
			}
			s.withIntent(i).startCommand(0, 0);
			acted = true;
		}
		if ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			Intent next = i; // started in a message of its own: a dialog it opens at once must not hold up the host
			handler.post(() -> start(next));
			acted = true;
		}
		// Finished activities are popped from the top and the one beneath is resumed, so closing a
		// screen returns to the screen that opened it.
		while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
			activities.pop().pause().stop().destroy();
			if (!activities.isEmpty())
				activities.peek().resume();
			acted = true;
		}
		if (acted)
			lastHostAction = System.currentTimeMillis();
	}

	private static Class<?> classOf(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void start(Intent i) {
		// The old top is paused before the new activity is pushed. setup then takes the new one
		// through create, start and resume.
		if (!activities.isEmpty())
			activities.peek().pause();
		ActivityController<?> c = Robolectric.buildActivity(classOf(i).asSubclass(Activity.class), i);
		activities.push(c);
		c.setup();
		lastHostAction = System.currentTimeMillis();
	}

	private Dialog dialog() {
		Dialog top = null;
		// The last dialog in the shown list that is still showing is taken as the top one.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				top = d;
		return top;
	}

	private static java.util.List<Button> buttons(Dialog d) {
		java.util.List<Button> b = new java.util.ArrayList<>();
		// The order is positive, neutral, negative, keeping only visible buttons with text. A
		// dialog that is not an AlertDialog gives an empty list, so settle treats it as neither a
		// question nor a message.
		if (d instanceof AlertDialog)
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				Button x = ((AlertDialog) d).getButton(which);
				if (x != null && x.getVisibility() == View.VISIBLE && x.getText().length() > 0)
					b.add(x);
			}
		return b;
	}

	private static EditText field(Dialog d) {
		View v = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getView() : null;
		return v instanceof EditText ? (EditText) v : null;
	}

	public View view(String name) {
		Activity a = current();
		// getIdentifier returns 0 for an unknown name. Both that and a view missing from the
		// current layout end in an IllegalArgumentException naming the view and the activity.
		int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
		View v = id == 0 ? null : a.findViewById(id);
		if (v == null)
			throw new IllegalArgumentException("no view " + name + " on " + a.getClass().getSimpleName());
		return v;
	}

	private void perform(String step) {
		lastHostAction = System.currentTimeMillis();
		// The split keeps at most three parts, so typed text keeps its spaces: "type
		// tx_nome_cliente maria da silva" gives the text "maria da silva".
		String[] w = step.split("\\s+", 3);
		switch (w[0]) {
			case "click": view(w[1]).performClick(); break;
			case "longclick": view(w[1]).performLongClick(); break;
			case "type": ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
			// Fires the keyboard's done action on the field.
			case "enter": ((EditText) view(w[1])).onEditorAction(EditorInfo.IME_ACTION_DONE); break;
			case "item": case "longitem": {
				ListView l = (ListView) view(w[1]);
				int p = Integer.parseInt(w[2]);
				if (w[0].equals("item"))
					l.performItemClick(null, p, p);
				else
					l.getOnItemLongClickListener().onItemLongClick(l, null, p, p);
				break;
			}
			case "answer": {
				// substring(7) drops "answer ", so "answer OK, baixar..." looks for a button whose
				// text is exactly "OK, baixar...".
				String text = step.substring(7).trim();
				Dialog d = dialog();
				Button b = d == null ? null : buttons(d).stream().filter(x -> x.getText().toString().equals(text)).findFirst().orElse(null);
				if (b == null)
					throw new IllegalStateException("no dialog button " + text);
				b.performClick();
				break;
			}
			case "input": {
				Dialog d = dialog();
				// substring(6) drops "input ", then the text goes into the top dialog's input
				// field.
				field(d).setText(step.substring(6).trim());
				break;
			}
			case "back": {
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			}
			default: throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** The screen as text: the activity, each visible view's name and text, list items and an open dialog. */
	public String screen() {
		StringBuilder s = new StringBuilder();
		Activity a = current();
		// The header has the form "[class (closing) title]". AppTest's last() searches for "["
		// followed by the class name and a space.
		s.append("[").append(a == null ? "no activity" : a.getClass().getSimpleName() + (a.isFinishing() ? " (closing)" : "") + " " + a.getTitle()).append("]\n");
		if (a != null)
			describe(a.getWindow().getDecorView(), s);
		Dialog d = dialog();
		if (d != null) {
			s.append("dialog: ");
			if (d instanceof AlertDialog) {
				s.append(shadowOf((AlertDialog) d).getTitle()).append(" | ").append(shadowOf((AlertDialog) d).getMessage());
				for (Button b : buttons(d))
					s.append(" [").append(b.getText()).append("]");
				if (field(d) != null)
					s.append(" input: ").append(field(d).getText());
			}
			s.append('\n');
		}
		return s.toString();
	}

	private static void describe(View v, StringBuilder s) {
		// An invisible view is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Only views with a positive id get a name. Unnamed views print nothing themselves, but
		// their children are still walked.
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
		if (name != null && v instanceof TextView)
			s.append("  ").append(name).append(": ").append(((TextView) v).getText()).append('\n');
		// A named list prints its count and each row's texts from its adapter, and is not walked
		// as a ViewGroup.
		if (name != null && v instanceof ListView) {
			ListView l = (ListView) v;
			s.append("  ").append(name).append(": ").append(l.getCount()).append(" items\n");
			for (int i = 0; i < l.getCount(); i++) {
				StringBuilder item = new StringBuilder();
				texts(l.getAdapter().getView(i, null, l), item);
				s.append("    ").append(i).append(":").append(item).append('\n');
			}
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), s);
	}

	private static void texts(View v, StringBuilder s) {
		// Collects every TextView text in the row, each one after a space.
		if (v instanceof TextView)
			s.append(" ").append(((TextView) v).getText());
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), s);
	}
}
