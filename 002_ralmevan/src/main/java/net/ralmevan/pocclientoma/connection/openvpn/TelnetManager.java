/*
 * Talks to the OpenVPN management interface over a telnet connection to port 333 on the local
 * machine. Each public operation opens a fresh connection, sends commands through sendCommand,
 * reads replies with readUntil and disconnects, so tClient is set only during a call. sendCommand
 * writes each word of the command followed by byte 32, then CR and LF. Only one-word commands such
 * as "version" and "state" have their reply read, up to a line "END". getState maps a state reply
 * to a STATUS constant, isConnected polls the state until CONNECTED or EXITING appears, and
 * restart sends SIGHUP and then waits through isConnected. One shared instance comes from
 * getInstance, and calls must not overlap because they share tClient.
 */
package net.ralmevan.pocclientoma.connection.openvpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TelnetManager {

    //CONSTANTES DEL GESTOR
    
    public static final String      STATUS_CONNECTING   = "CONNECTING";
	/**
	 * getState and isConnected search the raw state reply for these words.
	 */
	public static final String 		STATUS_WAIT 		= "WAIT";
	public static final String 		STATUS_AUTH 		= "AUTH";
	public static final String 		STATUS_GET_CONFIG 	= "GET_CONFIG";
	public static final String 		STATUS_ASSIGN_IP 	= "ASSIGN_IP";
	public static final String 		STATUS_ADD_ROUTES 	= "ADD_ROUTES";
	public static final String 		STATUS_CONNECTED 	= "CONNECTED";
	public static final String 		STATUS_RECONNECTING	= "RECONNECTING";
	public static final String 		STATUS_EXITING 		= "EXITING"; 
    
	//VARIABLES DE CONEXION TELNET
	
    private final String HOST                   		= "127.0.0.1";
    private final int PORT                      		= 333;
    /**
     * Read timeout in milliseconds; a read that times out raises an IOException, which readUntil
     * retries, so one reply can wait up to MAX_RETRY × 2 s = 10 s.
     */
    private final long TIMEOUT              			= 2000;
    /**
     * Bounds both the read retries in readUntil and the extra state polls in isConnected.
     */
    private final int MAX_RETRY 						= 5;

    //CONSTANTES TELNET
    
    private static final int CR                     	= 13;
    private static final int LF                     	= 10;
    /**
     * Written after every command word, so "signal SIGHUP" goes out as "signal", 32, "SIGHUP", 32,
     * CR, LF.
     */
    public static final int HT                      =32;

    private static TelnetManager instance = null;
    
    private static Logger logger = LogManager.getLogger(ConfigurationManager.class.getName());

    private TelnetClient tClient;

    private TelnetManager() {
    }

    public static TelnetManager getInstance() {
        if (instance == null) {
            instance = new TelnetManager();
        }
        return instance;
    }

    private void connect() {
        this.connect(this.HOST, this.PORT);
    }

    /**
     * On a connection failure tClient is set to null, and every caller checks for null to skip
     * sending commands.
     */
    private void connect(String host, int port) {

        tClient = new TelnetClient();
        
        
        try {
        	
            tClient.connect(host, port);
            
            tClient.setSoTimeout((int)this.TIMEOUT);
            
        } catch (IOException e) {
            logger.error("ERROR_TELNET_MANAGER_01: "+e.getMessage());
            tClient=null;
        }
        
    }

    /**
     * tClient is cleared only when disconnect succeeds.
     */
    public void disconnect() {
        try {
            tClient.disconnect();
            tClient=null;
        } catch (IOException e) {
            logger.error("ERROR_TELNET_MANAGER_02: "+e.getMessage());
        }
    }

    private String sendCommand(String command) {

        String response = null;

        try {

            OutputStream os = tClient.getOutputStream();
            
            // Words are split on single spaces, so the word count decides below whether a reply is
            // read.
            String[] commandParts = command.split(" ");
            
            for (int i=0;i<commandParts.length;i++) {
            	byte[] byteCommand = commandParts[i].getBytes();
            	os.write(byteCommand, 0, byteCommand.length);
            	os.write(HT);
            	os.flush();
            }
            
            os.write(CR);
            os.flush();
            os.write(LF);
            os.flush();
            
            // Only single-word commands get a multi-line reply terminated by END
            if (commandParts.length==1){
            	// Multi-word commands return null, and their callers read any reply themselves.
            	response=this.readUntil("END");
            }
            
        } catch (IOException e) {
        	logger.error("ERROR_TELNET_MANAGER_03: "+e.getMessage());
        }

        return response;
    }

    public String getVersion() {
        
        String response = null;
        
        this.connect();

        if (tClient!=null){
        	        	
            response = this.sendCommand("version");
            
            // Keeps the reply text from index 75 onward and discards the leading part.
            response = response.substring(75);
            
            this.disconnect();
        }
        
        return response;
    }
    
    
    
    
    public String getState() {
        
        String response = null;
        String aux = null;
        
        this.connect();

        if (tClient!=null){
        	        	
            aux = this.sendCommand("state");
            
            // The first constant found in the reply wins, in the order below; a null reply or no
            // match leaves the result null.
            if (aux!=null && aux.contains(STATUS_CONNECTING))
            	response = STATUS_CONNECTING;
            else if (aux!=null && aux.contains(STATUS_WAIT))
            	response = STATUS_WAIT;
            else if (aux!=null && aux.contains(STATUS_AUTH))
            	response = STATUS_AUTH;
            else if (aux!=null && aux.contains(STATUS_GET_CONFIG))
            	response = STATUS_GET_CONFIG;
            else if (aux!=null && aux.contains(STATUS_ASSIGN_IP))
            	response = STATUS_ASSIGN_IP;
            else if (aux!=null && aux.contains(STATUS_ADD_ROUTES))
            	response = STATUS_ADD_ROUTES;
            else if (aux!=null && aux.contains(STATUS_CONNECTED))
            	response = STATUS_CONNECTED;
            else if (aux!=null && aux.contains(STATUS_RECONNECTING))
            	response = STATUS_RECONNECTING;
            else if (aux!=null && aux.contains(STATUS_EXITING))
            	response = STATUS_EXITING;
            
            this.disconnect();
        }
        
        return response;
    }
    
    public boolean isConnected() {
        
        boolean response = false;
        
        this.connect();

        if (tClient!=null){
        	        	
            String aux = this.sendCommand("state");
            
            // Polls every 2 seconds, at most MAX_RETRY times, until the reply contains CONNECTED
            // or EXITING; only a reply containing CONNECTED gives a true result.
            if (aux!=null && !aux.contains(STATUS_EXITING)){
            	// Each loop pass sleeps 2 s and sends another "state", so at most 5 extra polls
            	// run; if the sleep is interrupted, the state is not re-read but the retry is
            	// still counted.
            	int retry = 0;
            	while (aux!=null && !aux.contains(STATUS_CONNECTED) && !aux.contains(STATUS_EXITING) && retry<this.MAX_RETRY){
            		logger.info("Checking state:"+aux);
            		retry++;
	            	
            		try {
						Thread.sleep(2000);
						aux = this.sendCommand("state");
					} catch (InterruptedException e) {
						logger.error("ERROR_TELNET_MANAGER_04: "+e.getMessage());
					}
            	}
                
                response = aux!=null && aux.contains(STATUS_CONNECTED);
            }
            
            this.disconnect();
        }
        
        return response;
    }
    
    
    public boolean restart() {
        
        boolean response = false;
        
        this.connect();

        if (tClient!=null){
        	        	
            // The two-word command gets no reply read inside sendCommand, so it is read separately
            // on the next line before disconnecting.
            this.sendCommand("signal SIGHUP");
            
            this.readUntil("\n");
            
            this.disconnect();
            
            
        }
        
        // Reconnects and waits, a bounded time, for OpenVPN to report CONNECTED again.
        if (this.isConnected())
        	response = true;
        else
        	response = false;
        
        
        return response;
    }
    
    
    /**
     * Sends SIGTERM and disconnects without reading a reply or waiting for the process to stop.
     */
    public void halt(){

        this.connect();

        if (tClient!=null){
        	        	
            this.sendCommand("signal SIGTERM");
            
            this.disconnect();
        }
        
    }

    
    /**
     * Collects lines, each followed by "\n", until a line equal to the pattern or end of stream;
     * returns null when nothing came before it. An IOException, including a read timeout, triggers
     * another try up to MAX_RETRY times, and lines already collected are kept.
     */
    private String readUntil(String pattern){
        
        String result = null;

    	int retry = 0;
    	
        BufferedReader br = new BufferedReader(new InputStreamReader(tClient.getInputStream()));
        String aux;
        boolean read = false;
        
        while (retry<this.MAX_RETRY && !read){
            try {
                while ((aux = br.readLine()) != null && aux.compareTo(pattern) != 0){
                    
                    if (result==null)
                        result = new String();
                    
                    result=result.concat(aux+"\n");
                }
                
                logger.info("TELNET_MANAGER: readed telnet response");

                read=true;
            } catch (IOException e) {
            	logger.error("ERROR_TELNET_MANAGER_05: "+e.getMessage());
            	retry++;
            }
        }
        
        
        return result;
        
    }
    
}
