package net.ralmevan.omasdk.omapoc.connector.tbcp;

/**
 * 
 * TBCP Listener
 * 
 *
 */
public class ITbcpListener {
}
