/*
 * Tests SmartCard's ticket and error reporting by pointing the gemauth.card system property at
 * nothing, at a directory, or at a temporary file holding a ticket. It also runs this class's main
 * in a child JVM, expecting killApplet to end that process with status zero.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;

public class SmartCardTest {

	public static void main(String[] args) {
		new SmartCard().killApplet();
		// Runs only if killApplet returns, giving status 1 so killAppletExitsZero fails.
		System.exit(1);
	}

	@Test
	public void getTicketAndError() throws Exception {
		System.clearProperty("gemauth.card");
		SmartCard applet = new SmartCard("SmartCard", new String[0]);
		assertNull(applet.getTicket());
		assertEquals("No smart card in the reader", applet.getError());
		System.setProperty("gemauth.card", Files.write(Files.createTempFile("card", null), "T-42".getBytes()).toString());
		assertEquals("T-42", applet.getTicket());
		assertNull(applet.getError());
	}

	@Test
	public void unreadableCard() {
		System.setProperty("gemauth.card", ".");
		SmartCard applet = new SmartCard("SmartCard", new String[0]);
		assertNull(applet.getTicket());
		assertNotNull(applet.getError());
	}

	@Test
	public void killAppletExitsZero() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		assertEquals(0, new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "SmartCardTest").start().waitFor());
	}
}
