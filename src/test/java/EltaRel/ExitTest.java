package EltaRel;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit ends the MIDlet, so it runs in a JVM of its own.
 */
public class ExitTest {
	@Test
	public void exitEndsMidlet() {
		EltaRelMidlet midlet = Host.start();
		midlet.commandAction(midlet.agree, midlet.uvod);
		Host.shown(midlet, d -> d == midlet.newList);
		midlet.commandAction(midlet.exitCommand, midlet.newList);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
