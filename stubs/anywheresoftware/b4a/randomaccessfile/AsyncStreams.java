// Stand-in for the B4A library class AsyncStreams (RandomAccessFile library).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import static anywheresoftware.b4a.objects.SocketWrapper.closeQuietly;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Reads and writes a pair of streams on two background threads and raises <name>_NewData, _NewStream,
 * _Error and _Terminated on the main thread, in order. Raw mode: each read is one NewData.
 * Prefix mode (this project's framing): a message is a 4-byte length + payload; a length of -1 starts
 * a stream: an 8-byte total length + that many bytes, saved to a new file in StreamFolder.
 * Integers are little-endian unless bigEndian. Events of a session stop as soon as Close (or a new
 * Initialize) runs, even those already queued.
 */
public class AsyncStreams {
	private static final int MAX_MESSAGE = 100 * 1024 * 1024;
	private static final byte[] STOP = new byte[0];

	public volatile String StreamFolder;
	private volatile Session current;
	private volatile long streamReceived, streamTotal;

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		start(ba, in, out, eventName, false, false);
	}

	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String eventName) {
		start(ba, in, out, eventName, true, bigEndian);
	}

	private void start(BA ba, InputStream in, OutputStream out, String eventName, boolean prefix, boolean bigEndian) {
		Close();
		streamReceived = 0;
		streamTotal = 0;
		if (StreamFolder == null && BA.applicationContext != null)
			StreamFolder = BA.applicationContext.getCacheDir().getAbsolutePath();
		Session s = new Session(ba, in, out, eventName.toLowerCase(BA.cul), prefix,
				bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		current = s;
		s.start();
	}

	// Queues the bytes; the writer thread sends them in order (prefixed with their length in prefix mode).
	public void Write(byte[] data) {
		Session s = current;
		if (s == null || s.out == null)
			throw new IllegalStateException("AsyncStreams is not initialized or was closed.");
		s.queue.add(data.clone());
	}

	// Stops both threads and closes the streams; safe when never initialised or already closed.
	public void Close() {
		Session s = current;
		current = null;
		if (s != null)
			s.shutdown();
	}

	public long getStreamReceived() {
		return streamReceived;
	}

	public long getStreamTotal() {
		return streamTotal;
	}

	private final class Session {
		final BA ba;
		final InputStream in;
		final OutputStream out;
		final String name;
		final boolean prefix;
		final ByteOrder order;
		final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
		final AtomicBoolean ended = new AtomicBoolean();
		volatile boolean closed;

		Session(BA ba, InputStream in, OutputStream out, String name, boolean prefix, ByteOrder order) {
			this.ba = ba;
			this.in = in;
			this.out = out;
			this.name = name;
			this.prefix = prefix;
			this.order = order;
		}

		void start() {
			if (in != null)
				thread(this::readLoop, "reader");
			if (out != null)
				thread(this::writeLoop, "writer");
		}

		private void thread(Runnable r, String what) {
			Thread t = new Thread(r, "AsyncStreams-" + name + "-" + what);
			t.setDaemon(true);
			t.start();
		}

		boolean live() {
			return current == this && !closed;
		}

		// Posts the event to the main thread; it is dropped there if this session was closed meanwhile, and by BA if its activity is paused.
		void raise(Exception error, String event, Object... params) {
			BA.handler.post(() -> {
				if (!live())
					return;
				if (error != null)
					ba.setLastException(error);
				ba.raiseEvent2(AsyncStreams.this, false, name + "_" + event, false, params);
			});
		}

		// First failure or end of the input ends the session: one Error or Terminated event, then the I/O stops.
		void end(Exception error) {
			if (closed || !ended.compareAndSet(false, true))
				return;
			if (error != null)
				raise(error, "error");
			else
				raise(null, "terminated");
			stopIo();
		}

		void shutdown() {
			closed = true;
			stopIo();
		}

		void stopIo() {
			queue.offer(STOP);
			closeQuietly(in);
			closeQuietly(out);
		}

		void readLoop() {
			try {
				if (prefix)
					readPrefixed();
				else
					readRaw();
			} catch (Exception e) {
				end(e);
			}
		}

		void readRaw() throws IOException {
			byte[] buf = new byte[8192];
			while (true) {
				int n = in.read(buf);
				if (n < 0) {
					end(null);
					return;
				}
				if (n > 0)
					raise(null, "newdata", new Object[] { Arrays.copyOf(buf, n) });
			}
		}

		void readPrefixed() throws IOException {
			byte[] header = new byte[4];
			while (true) {
				int got = readFully(header);
				if (got == 0) {
					end(null);
					return;
				}
				if (got < 4)
					throw new EOFException("Stream ended inside a message header");
				int len = ByteBuffer.wrap(header).order(order).getInt();
				if (len == -1) {
					readStream();
					continue;
				}
				if (len < 0 || len > MAX_MESSAGE)
					throw new IOException("Invalid message length: " + len);
				byte[] data = new byte[len];
				if (readFully(data) < len)
					throw new EOFException("Stream ended inside a message");
				raise(null, "newdata", new Object[] { data });
			}
		}

		void readStream() throws IOException {
			byte[] h = new byte[8];
			if (readFully(h) < 8)
				throw new EOFException("Stream ended inside a stream header");
			long total = ByteBuffer.wrap(h).order(order).getLong();
			if (total < 0)
				throw new IOException("Invalid stream length: " + total);
			String folder = StreamFolder;
			if (folder == null)
				folder = BA.applicationContext.getCacheDir().getAbsolutePath();
			java.io.File dir = new java.io.File(folder);
			dir.mkdirs();
			java.io.File file = java.io.File.createTempFile("stream", ".dat", dir);
			if (current == this) {
				streamReceived = 0;
				streamTotal = total;
			}
			boolean ok = false;
			try (OutputStream fo = new FileOutputStream(file)) {
				byte[] buf = new byte[65536];
				long left = total;
				while (left > 0) {
					int n = in.read(buf, 0, (int) Math.min(buf.length, left));
					if (n < 0)
						throw new EOFException("Stream ended after " + (total - left) + " of " + total + " bytes");
					fo.write(buf, 0, n);
					left -= n;
					if (current == this)
						streamReceived = total - left;
				}
				ok = true;
			} finally {
				if (!ok)
					file.delete();
			}
			raise(null, "newstream", folder, file.getName());
		}

		// Reads until b is full or the input ends; returns the number of bytes read.
		int readFully(byte[] b) throws IOException {
			int off = 0;
			while (off < b.length) {
				int n = in.read(b, off, b.length - off);
				if (n < 0)
					break;
				off += n;
			}
			return off;
		}

		void writeLoop() {
			try {
				while (true) {
					byte[] d = queue.take();
					if (d == STOP)
						return;
					if (prefix)
						out.write(ByteBuffer.allocate(4 + d.length).order(order).putInt(d.length).put(d).array());
					else
						out.write(d);
					out.flush();
				}
			} catch (InterruptedException e) {
				// closing
			} catch (Exception e) {
				end(e);
			}
		}
	}
}
