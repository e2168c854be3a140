// Stand-in for the B4A library class Timer.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

// While enabled, raises <name>_Tick every interval on the main thread.
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long intervalMs) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = intervalMs;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		if (value && ba == null)
			throw new IllegalStateException("Timer was not initialized.");
		enabled = value;
		if (BA.handler == null)
			return;
		BA.handler.removeCallbacks(tick);
		if (value)
			BA.handler.postDelayed(tick, interval);
	}
}
