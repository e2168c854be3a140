// Stand-in for the B4A library class Socket (SocketWrapper, with ServerSocketWrapper).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

// TCP client socket. Connect runs on a background thread and raises <name>_Connected(successful) on the
// main thread; an event of a connection that was closed or replaced meanwhile is dropped.
public class SocketWrapper {
	private volatile Socket socket;
	private String eventName = "";
	private volatile int generation;

	public SocketWrapper() {
	}

	// Wraps an already connected socket (from ServerSocketWrapper.Listen).
	public SocketWrapper(Socket connected) {
		socket = connected;
	}

	public void Initialize(String eventName) {
		Close();
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		Close();
		final Socket s = new Socket();
		final int gen = generation;
		final String event = eventName + "_connected";
		socket = s;
		Thread t = new Thread(() -> {
			Exception error = null;
			try {
				s.connect(new InetSocketAddress(host, port), timeoutMs);
			} catch (Exception e) {
				error = e;
				closeQuietly(s);
			}
			final Exception err = error;
			BA.handler.post(() -> {
				if (gen != generation || socket != s)
					return;
				if (err != null)
					ba.setLastException(err);
				ba.raiseEvent2(SocketWrapper.this, false, event, false, new Object[] { err == null });
			});
		}, "Socket-connect-" + eventName);
		t.setDaemon(true);
		t.start();
	}

	public InputStream getInputStream() throws IOException {
		return connected().getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return connected().getOutputStream();
	}

	private Socket connected() throws IOException {
		Socket s = socket;
		if (s == null)
			throw new IOException("Socket is not initialized or was closed.");
		return s;
	}

	// Closes the socket (if any) and drops pending events; always safe.
	public void Close() {
		generation++;
		Socket s = socket;
		socket = null;
		closeQuietly(s);
	}

	public static void closeQuietly(java.io.Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	// TCP server socket: Listen accepts ONE connection on a background thread and raises
	// <name>_NewConnection(successful, SocketWrapper) on the main thread.
	public static class ServerSocketWrapper {
		private volatile ServerSocket server;
		private BA ba;
		private String eventName;
		private volatile boolean accepting;

		// Binds the port on all local addresses; throws if that fails.
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			Close();
			ServerSocket ss = new ServerSocket();
			try {
				ss.setReuseAddress(true);
				ss.bind(new InetSocketAddress(port));
			} catch (IOException e) {
				closeQuietly(ss);
				throw e;
			}
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
			server = ss;
		}

		public boolean IsInitialized() {
			return server != null;
		}

		public synchronized void Listen() {
			final ServerSocket ss = server;
			if (ss == null || ss.isClosed() || accepting)
				return;
			accepting = true;
			final BA ba = this.ba;
			final String event = eventName + "_newconnection";
			Thread t = new Thread(() -> {
				Socket s = null;
				Exception error = null;
				try {
					s = ss.accept();
				} catch (Exception e) {
					error = e;
				}
				accepting = false;
				if (error != null && (ss.isClosed() || server != ss))
					return; // closed on purpose
				final Socket accepted = s;
				final Exception err = error;
				BA.handler.post(() -> {
					if (server != ss) {
						closeQuietly(accepted);
						return;
					}
					if (err != null)
						ba.setLastException(err);
					ba.raiseEvent2(ServerSocketWrapper.this, false, event, false,
							new Object[] { err == null, err == null ? new SocketWrapper(accepted) : new SocketWrapper() });
				});
			}, "ServerSocket-accept-" + eventName);
			t.setDaemon(true);
			t.start();
		}

		// Stops listening and frees the port.
		public void Close() {
			ServerSocket ss = server;
			server = null;
			closeQuietly(ss);
		}
	}
}
