/*
 * Holds a single Param as one entry of a Params list; getParam returns null until setParam is
 * called.
 */
package net.ralmevan.omasdk.configuration.xml;

public class ParamsItem implements java.io.Serializable {
	
	private net.ralmevan.omasdk.configuration.xml.Param _param;
	
	
	public net.ralmevan.omasdk.configuration.xml.Param getParam() {
           return this._param;
      }

	public void setParam(net.ralmevan.omasdk.configuration.xml.Param param) {
           this._param = param;
      }

}
