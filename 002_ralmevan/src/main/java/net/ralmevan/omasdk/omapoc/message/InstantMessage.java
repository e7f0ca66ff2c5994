/*
 * Holds one instant message in either direction. It carries either plain text or file-transfer
 * details (sender, recipient, file name, URL, thumbnail). When no text is set, getText turns those
 * details into a JSON-style string on the first call and caches it in text. The timestamp is fixed
 * at construction and feeds both that string and its id, so setFrom, setTo and setFile must be
 * called before the first getText for their values to appear.
 */
package net.ralmevan.omasdk.omapoc.message;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.ralmevan.omasdk.User;

public class InstantMessage {

	
	private User user;
	
	private boolean originating;
	private String text;
	/**
	 * Milliseconds since the epoch, captured once in the constructor.
	 */
	private long timestamp;
	
	//file
	private String fromUri;
	private String fromName;
	private String toUri;
	private String toName;
	private String filename;
	private String url;
	private String thumbnail;
	

	/**
	 * Leaves text null, so the first getText builds the file description.
	 */
	public InstantMessage(User user, boolean originating) {
		this(user, originating, null);
	}
	
	public InstantMessage(User user, boolean originating, String text) {
		this.user = user;
		this.originating = originating;		
		this.text = text;
		this.timestamp =System.currentTimeMillis();
	}

	public boolean isOriginating() {
		return originating;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Returns stored text when present, otherwise builds the description once and stores it, so
	 * later calls return the same string even if fields change.
	 */
	public String getText() {
		if( this.text != null )
		{
			return text;
		}
		
		StringBuffer textBuf = new StringBuffer();
		
		textBuf.append("{");
		
		textBuf.append("\"sender\": {");
		textBuf.append("\"contact\": {");
		// An unset field is concatenated as the word null inside the quotes.
		textBuf.append("\"sipUri\": \"" + fromUri + "\",");
		textBuf.append("\"name\": \"" + fromName + "\""); 
		textBuf.append("}");
		textBuf.append("},");
		
		
		textBuf.append("\"timestamp\": " + timestamp + ",");
	
		// The id is the hex MD5 of fromUri, toUri and timestamp joined, so two messages between
		// the same pair created in the same millisecond share an id.
		textBuf.append("\"id\": \"" + md5( fromUri + toUri + timestamp ) + "\",");
		
		textBuf.append("\"thumbnail\": \"" + thumbnail + "\","); 
		
		// status, isOutgoing and type are fixed literals, whatever originating holds.
		textBuf.append("\"status\": \"SENDING\",");

		textBuf.append("\"isOutgoing\": true,");
		
		textBuf.append("\"filename\": \"" + filename + "\",");

		textBuf.append("\"type\": \"PHOTO\",");
		
		textBuf.append("\"url\": \"" + url + "\",");
		
		textBuf.append("\"recipient\": {");
		textBuf.append("\"contact\": {");
		textBuf.append("\"sipUri\": \"" + toUri + "\",");
		textBuf.append("\"name\": \"" + toName + "\""); 
		textBuf.append("}");
		textBuf.append("}");		
			
		textBuf.append("}");
		
		
		this.text = textBuf.toString();
		
		return this.text;
	}

	public void setFrom(String fromUri, String fromName)
	{
		this.fromUri = fromUri;
		this.fromName = fromName;
	}

	public String getFromUri()
	{
		return this.fromUri;		
	}

	public String getFromName()
	{
		return this.fromName;		
	}
	
	public void setTo(String toUri, String toName)
	{
		this.toUri = toUri;
		this.toName = toName;
	}
	
	public String getToUri()
	{
		return this.toUri;		
	}

	public String getToName()
	{
		return this.toName;		
	}
	
	public void setFile(String filename, String url, String thumbnail) {

		this.filename = filename;
		this.url = url;
		this.thumbnail = thumbnail;
		
	}
	
	/**
	 * Setting text to null makes the next getText rebuild the description from the current fields.
	 */
	public void setText(String text) {

		this.text = text;
		
	}
	
	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * characters, or an empty string if MD5 is unavailable.
	 */
	private final static String md5(final String s) {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = MessageDigest
	                .getInstance(MD5);
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	        
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (byte aMessageDigest : messageDigest)
	        {
	            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes ff instead
	            // of ffffffff. The loop below pads 0x0A from a to 0a.
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();
	        
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}	
}
