/*
 * Obtains a ticket through the GATicket library and keeps the outcome in fields shared by its
 * methods. getTicket makes the request inside a privileged block and stores either the ticket or
 * an error description in lastError, which getError returns. Each getTicket call first resets
 * ticket, lastError and xml, so getError reports only the latest attempt.
 */
import com.gemplus.gemauth.api.GATicket;

import java.applet.Applet;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class SmartCard extends Applet{

	private static final long serialVersionUID = 1L;
	int majorVersion = 1;
	int minorVersion = 0;
	int buildNumber = 2014112401;
	boolean debug = true;
	String ticket;
	String lastError;
	String xml;
	
	public SmartCard(){}
	
	/**
	 * Calls init directly so the fields are reset even outside an applet container; title and argv
	 * are ignored.
	 */
	public SmartCard(String title, String[] argv){
		init();
	}

	@Override
    public void init() {
        if (debug) System.out.println("init()");
        this.xml = null;
        this.ticket = null;
        this.lastError = null;
    }
	
	@Override
    public void destroy() {
        if (debug) System.out.println("destroy()");
    }
	
    public void killApplet() {
    	// Exits the whole JVM from a privileged block, so the call runs with this code's own
    	// permissions.
    	AccessController.doPrivileged(new PrivilegedAction<Object>() {
    		public Object run() {
    			System.exit(0);
    			return null; // nothing to return
    		}
    	});
    }
    
    public String getError(){
    	AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				return null;
			}
    	});
    	return lastError;
    }
    
    public String getTicket(){
    	AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				clearVariables();
				
				try{
					GATicket gaTicket = new GATicket();
					gaTicket.setIsDebug(debug);
					
					if (debug) System.out.println("Try to get ticket ...");
					
					ticket = gaTicket.getTicket();
					
					// A null or whitespace-only ticket counts as failure.
					if((ticket != null) && (ticket.trim().length() > 0)){
						if (debug) System.out.println("Ticket retrived successfully!");
					}else{
						lastError = gaTicket.getErrorDescription(gaTicket.getLastError());
						System.out.println("There was an error retreiving ticket: " + lastError);
						gaTicket.destroyTicket();
					}
				}catch(Exception ex){
					ex.printStackTrace();
					lastError = ex.getMessage();
					System.out.println("Fatal Error: " + ex.getMessage());
				}
				
				return null;
			}		
			
			private void clearVariables(){
				ticket = null;
				lastError = null;
				xml = null;
			}
    	});
    	
    	// The privileged block runs synchronously, so ticket already holds this call's value.
    	return ticket;
    }

}
