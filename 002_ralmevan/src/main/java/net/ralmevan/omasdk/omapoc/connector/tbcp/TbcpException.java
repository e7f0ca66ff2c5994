package net.ralmevan.omasdk.omapoc.connector.tbcp;

/**
 * 
 * TBCP exception
 * 
 * 
 */
public class TbcpException {
}
