// Stand-in for the GemAuth client API and the smart card reader it drives:
// the card in the reader is the file named by the system property gemauth.card.
package com.gemplus.gemauth.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GATicket {

	private static final String[] ERRORS = {"No error", "No smart card in the reader", "No ticket on the smart card"};
	private boolean debug;
	private String ticket;
	private int lastError;

	public void setIsDebug(boolean debug) {
		this.debug = debug;
	}

	public String getTicket() throws IOException {
		String card = System.getProperty("gemauth.card");
		if (card == null || !new File(card).exists()) {
			lastError = 1;
			return null;
		}
		ticket = new String(Files.readAllBytes(new File(card).toPath()));
		lastError = ticket.trim().isEmpty() ? 2 : 0;
		return ticket;
	}

	public int getLastError() {
		return lastError;
	}

	public String getErrorDescription(int code) {
		return ERRORS[code];
	}

	public void destroyTicket() {
		ticket = null;
		if (debug) System.out.println("Ticket destroyed");
	}
}
