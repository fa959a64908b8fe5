package EltaRel;

import static org.junit.Assert.fail;

import java.util.function.Predicate;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator as the host does for a user, and reads what it shows.
 */
class Host {
	static EltaRelMidlet start() {
		Headless.main(new String[] { "--appclassloader", "system", "EltaRel.EltaRelMidlet" });
		EltaRelMidlet midlet = (EltaRelMidlet) MIDletBridge.getCurrentMIDlet();
		shown(midlet, d -> d == midlet.uvod);
		return midlet;
	}

	/** Waits until the display shows what the test expects; setCurrent lands a moment after it is called. */
	static Displayable shown(EltaRelMidlet midlet, Predicate<Displayable> expected) {
		for (int i = 0; i < 100; i++) {
			Displayable d = Display.getDisplay(midlet).getCurrent();
			if (d != null && expected.test(d)) {
				return d;
			}
			pause(50);
		}
		fail("not shown: " + text(Display.getDisplay(midlet).getCurrent()));
		return null;
	}

	/** A parameter form: the one whose first item is the number of rounds. */
	static Predicate<Displayable> form(String title) {
		return d -> title.equals(d.getTitle()) && d instanceof Form && ((Form) d).size() > 0 && ((Form) d).get(0) instanceof TextField;
	}

	/** What a screen shows, labels and texts joined by single spaces; "" while the screen is being rebuilt. */
	static String text(Displayable d) {
		StringBuilder s = new StringBuilder();
		try {
			if (d instanceof List) {
				for (int i = 0; i < ((List) d).size(); i++) {
					s.append(' ').append(((List) d).getString(i));
				}
			}
			if (d instanceof Form) {
				for (int i = 0; i < ((Form) d).size(); i++) {
					Item item = ((Form) d).get(i);
					String shown = item instanceof TextField ? ((TextField) item).getString() : ((StringItem) item).getText();
					s.append(' ').append(item.getLabel() == null ? "" : item.getLabel()).append(' ').append(shown == null ? "" : shown);
				}
			}
		} catch (RuntimeException rebuilt) {
			return "";
		}
		return s.toString().replaceAll("\\s+", " ").trim();
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
