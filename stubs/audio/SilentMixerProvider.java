/*
 * Stand-in for a sound card, for machines that have none. It is on the classpath of the start command
 * and of the tests, never in the MIDlet's own build. Its one mixer hands out Clips that read the audio
 * stream on open and, on start, "play" it in silence for its length and then report LineEvent.Type.STOP
 * to their listeners, as a line does. Only what MicroEmulator's player and Java Sound call is answered.
 */
package audio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "Stand-in for a sound card", "1.0") {};
	static final Mixer MIXER = proxy(Mixer.class, new MixerHandler());

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		return MIXER;
	}

	static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}

	static class MixerHandler implements InvocationHandler {
		public Object invoke(Object mixer, Method m, Object[] args) throws Throwable {
			switch (m.getName()) {
			case "getMixerInfo":
				return INFO;
			case "isLineSupported":
				return ((Line.Info) args[0]).getLineClass() == Clip.class;
			case "getMaxLines":
				return AudioSystem.NOT_SPECIFIED;
			case "getLine":
				return proxy(Clip.class, new ClipHandler((Line.Info) args[0]));
			}
			return fallback(this, m, args);
		}
	}

	static class ClipHandler implements InvocationHandler {
		final Line.Info info;
		final List<LineListener> listeners = new CopyOnWriteArrayList<LineListener>();
		boolean open;
		long frames, millis;

		ClipHandler(Line.Info info) {
			this.info = info;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			switch (m.getName()) {
			case "getLineInfo":
				return info;
			case "open":
				AudioInputStream stream = (AudioInputStream) args[0];
				AudioFormat format = stream.getFormat();
				frames = stream.readAllBytes().length / format.getFrameSize();
				millis = (long) (frames * 1000 / format.getFrameRate());
				open = true;
				return null;
			case "isOpen":
				return open;
			case "addLineListener":
				listeners.add((LineListener) args[0]);
				return null;
			case "removeLineListener":
				listeners.remove(args[0]);
				return null;
			case "start":
				if (open) {
					Thread playing = new Thread() {
						public void run() {
							try {
								Thread.sleep(millis);
							} catch (InterruptedException e) {
								return;
							}
							for (LineListener l : listeners) {
								l.update(new LineEvent((Clip) proxy, LineEvent.Type.STOP, frames));
							}
						}
					};
					playing.setDaemon(true);
					playing.start();
				}
				return null;
			case "flush":
				return null;
			case "close":
				open = false;
				return null;
			}
			return fallback(this, m, args);
		}
	}

	static Object fallback(InvocationHandler handler, Method m, Object[] args) throws Exception {
		if (m.getDeclaringClass() == Object.class) {
			return m.invoke(handler, args);
		}
		throw new UnsupportedOperationException(m.getName());
	}
}
