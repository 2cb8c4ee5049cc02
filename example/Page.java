// Does the plug-in's and the page's part: hosts SmartCard and asks it for the ticket.
public class Page {

	public static void main(String[] args) {
		SmartCard applet = new SmartCard();
		applet.init();
		applet.start();
		String ticket = applet.getTicket();
		System.out.println(applet.getError() != null ? "Error: " + applet.getError() : "Ticket: " + ticket);
		applet.stop();
		applet.destroy();
		// Must stay last: killApplet ends the JVM with status 0.
		applet.killApplet();
	}
}
