package net.ralmevan.omasdk.omapoc.connector.tbcp;

/**
 * 
 * TBCP Manager
 * 
 *
 */
public class TbcpManager {
}
