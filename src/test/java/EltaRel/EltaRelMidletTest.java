/*
 * Drives the MIDlet through the same commandAction calls a user's key presses produce, and checks
 * what the display shows afterwards. Host waits for each screen change, because setCurrent takes
 * effect a moment after it is called. A typical path runs from the warning screen to the table
 * list, the parameter form, the printed plan and the countdown. All tests share one MIDlet started
 * once, so each test issues the commands that lead from the warning screen to the screen it needs,
 * rather than relying on where an earlier test stopped.
 */
package EltaRel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the MIDlet, driven through its own commands as the host hands them on.
 */
public class EltaRelMidletTest {
	static EltaRelMidlet midlet;

	@BeforeClass
	public static void startMidlet() {
		midlet = Host.start();
	}

	/**
	 * Opens the parameter form for the list entry at index, 0 for Table A and 1 for Table B. Each
	 * Host.shown step fails the test if the expected screen does not appear within about five
	 * seconds.
	 */
	Displayable openTable(int index, String title) {
		midlet.commandAction(midlet.agree, midlet.uvod);
		Host.shown(midlet, d -> d == midlet.newList);
		midlet.newList.setSelectedIndex(index, true);
		midlet.commandAction(midlet.okCommand, midlet.newList);
		return Host.shown(midlet, Host.form(title));
	}

	/** Fills the shown form's fields in order and presses Next. */
	void next(Displayable form, Command next, String... values) {
		for (int i = 0; i < values.length; i++) {
			((TextField) ((Form) form).get(i)).setString(values[i]);
		}
		midlet.commandAction(next, form);
	}

	/**
	 * Checks rejected input: after 300 ms the same form must still be current, meaning Next did
	 * not move on to the plan.
	 */
	void staysUp(Displayable form) {
		Host.pause(300);
		Host.shown(midlet, d -> d == form);
	}

	/**
	 * The plan screen is recognised by its title plus a "Total:" line, which tells it apart from
	 * the parameter form that has the same title.
	 */
	Displayable plan(String title) {
		return Host.shown(midlet, d -> title.equals(d.getTitle()) && Host.text(d).contains("Total:"));
	}

	@Test
	public void agreeOpensTableList() {
		assertEquals("WARNING !", midlet.uvod.getTitle());
		midlet.commandAction(midlet.agree, midlet.uvod);
		Displayable list = Host.shown(midlet, d -> d == midlet.newList);
		assertEquals("StaticAssistant", list.getTitle());
		assertEquals("Table A Table B", Host.text(list));
	}

	@Test
	public void tableAPrintsPlan() {
		next(openTable(0, "Table A"), midlet.nextACommand, "3", "60", "90", "120", "15");
		Displayable plan = plan("Table A");
		assertArrayEquals(new int[] { 60, 120, 105, 0 }, midlet.plan[2]);
		assertArrayEquals(new int[] { 60, 270, 465, 555 }, midlet.plan[3]);
		// The total is the sum of every hold and rest: 60 + 90 + 120 + 90 + 105 + 90 = 555
		// seconds, shown as 00:09:15 and also the last entry of plan[3].
		assertEquals("R Hold Rest 0 00:00 01:00 1 01:30 02:00 2 01:30 01:45 3 01:30 00:00 Total: 00:09:15", Host.text(plan));
	}

	@Test
	public void tableAFormKeepsBadInputAndBacksToList() {
		Displayable form = openTable(0, "Table A");
		next(form, midlet.nextACommand, "3", "60", "90", "20", "15");
		staysUp(form);
		next(form, midlet.nextACommand, "3", "60", "", "120", "15");
		staysUp(form);
		midlet.commandAction(midlet.backCommandTable, form);
		Host.shown(midlet, d -> d == midlet.newList);
	}

	@Test
	public void tableBPrintsPlan() {
		next(openTable(1, "Table B"), midlet.nextBCommand, "3", "30", "90", "15", "60");
		Displayable plan = plan("Table B");
		assertArrayEquals(new int[] { 0, 60, 75, 90 }, midlet.plan[1]);
		assertArrayEquals(new int[] { 30, 60, 60, 0 }, midlet.plan[2]);
		// Holds grow by 15 up to the 90-second maximum, so the holds 60 + 75 + 90 plus the rests
		// 30 + 60 + 60 give 375 seconds, or 00:06:15.
		assertEquals("R Hold Rest 0 00:00 00:30 1 01:00 01:00 2 01:15 01:00 3 01:30 00:00 Total: 00:06:15", Host.text(plan));
	}

	@Test
	public void tableBFormKeepsBadInput() {
		Displayable form = openTable(1, "Table B");
		next(form, midlet.nextBCommand, "3", "30", "20", "15", "60");
		staysUp(form);
		next(form, midlet.nextBCommand, "3", "30", "90", "15", "");
		staysUp(form);
	}

	@Test
	public void backOnPlanRefillsForm() {
		// Back from the plan must bring back the form holding the values typed here, not empty
		// fields.
		next(openTable(1, "Table B"), midlet.nextBCommand, "4", "20", "80", "10", "45");
		midlet.commandAction(midlet.backCommandIspisB, plan("Table B"));
		assertEquals("Number of rounds: 4 Intro: 20 Maximum breath hold: 80 Increase hold time by: 10 Rest period: 45", Host.text(Host.shown(midlet, Host.form("Table B"))));
	}

	@Test
	public void countdownRunsToEndAndBacksToForm() {
		// Small values keep the whole countdown short enough for the polling loop below to see it
		// end.
		next(openTable(0, "Table A"), midlet.nextACommand, "2", "1", "1", "1", "0");
		midlet.commandAction(midlet.startCommand, plan("Table A"));
		Displayable countdown = Host.shown(midlet, d -> d == midlet.odbrojavanje);
		ArrayList<String> seen = new ArrayList<String>();
		// Polls up to 400 times every 20 ms, about eight seconds, recording each distinct
		// non-empty screen text in the order it first appears and stopping once End is seen.
		for (int i = 0; i < 400 && !seen.contains("End"); i++) {
			String now = Host.text(countdown);
			if (!now.isEmpty() && !seen.contains(now)) {
				seen.add(now);
			}
			Host.pause(20);
		}
		List<String> steps = List.of("Intro 00:01", "Round 1 Hold 00:01", "Round 1 Rest 00:01", "Round 2 Hold 00:01", "End");
		// retainAll drops the per-second ticks but keeps the order in which the listed steps were
		// seen, so the equality checks both that each step appeared and that they came in this
		// order.
		seen.retainAll(steps);
		assertEquals(steps, seen);
		midlet.commandAction(midlet.backEnd, countdown);
		Host.shown(midlet, Host.form("Table A"));
	}

	@Test
	public void stopEndsCountdownAndBacksToForm() {
		next(openTable(1, "Table B"), midlet.nextBCommand, "1", "9", "5", "0", "0");
		midlet.commandAction(midlet.startCommand, plan("Table B"));
		Displayable countdown = Host.shown(midlet, d -> Host.text(d).startsWith("Intro"));
		midlet.commandAction(midlet.stopCommand, countdown);
		Host.shown(midlet, Host.form("Table B"));
		String stopped = Host.text(countdown);
		// If the countdown kept running after Stop, its text would change within 1.5 seconds, so
		// equal text shows that it halted.
		Host.pause(1500);
		assertEquals(stopped, Host.text(countdown));
	}

	@Test
	public void acceptedPlanPreparesCuesThatPlay() throws InterruptedException {
		next(openTable(0, "Table A"), midlet.nextACommand, "1", "0", "1", "0", "0");
		Displayable plan = plan("Table A");
		Sound sound = midlet.sound;
		for (Object player : new Object[] { sound.pFive, sound.pEnd, sound.pFifteen, sound.pFinish, sound.pHold, sound.pTen }) {
			assertNotNull(player);
		}
		// Waits up to five seconds after Start for the hold cue to report endOfMedia, showing that
		// the prepared players are really played and not just created.
		CountDownLatch played = new CountDownLatch(1);
		sound.pHold.addPlayerListener((player, event, data) -> {
			if ("endOfMedia".equals(event)) {
				played.countDown();
			}
		});
		midlet.commandAction(midlet.startCommand, plan);
		assertTrue(played.await(5, TimeUnit.SECONDS));
		Host.shown(midlet, d -> Host.text(d).equals("End"));
	}
}
