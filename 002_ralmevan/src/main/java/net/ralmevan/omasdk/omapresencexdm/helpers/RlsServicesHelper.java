/*
 * Wraps an XMLBeans RlsServices node together with a list of service helpers. Setting that list
 * replaces the node's service array with each helper's current ServiceType node. PresListDocument
 * places this node into its document.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import pelnoNor.RlsServicesDocument;
import pelnoNor.ServiceType;

import java.util.List;

/**
 * Helper for RlsServices document and contained components.
 */
public class RlsServicesHelper {
  /**
   * RlsServices instance.
   */
  private RlsServicesDocument.RlsServices rlsServices;

  /**
   * Null until setServiceTypeHelperList is called; edits to the list afterwards do not reach the
   * XML.
   */
  private List<ServiceTypeHelper> serviceTypeHelperList;

  {
    rlsServices = RlsServicesDocument.RlsServices.Factory.newInstance();
  }

  public RlsServicesDocument.RlsServices getRlsServices() {
    return rlsServices;
  }

  public void setRlsServices(RlsServicesDocument.RlsServices rlsServices) {
    // Replaces only the node; serviceTypeHelperList stays unchanged and is not copied into the new
    // node.
    this.rlsServices = rlsServices;
  }

  public List<ServiceTypeHelper> getServiceTypeHelperList() {
    return serviceTypeHelperList;
  }

  public void setServiceTypeHelperList(List<ServiceTypeHelper> serviceTypeHelperList) {
    this.serviceTypeHelperList = serviceTypeHelperList;
    // For three helpers this builds a three-slot array in list order and replaces every existing
    // service child with those nodes; a null list throws after the field has been assigned.
    ServiceType[] serviceTypeList = new ServiceType[serviceTypeHelperList.size()];
    for (int i = 0; i < serviceTypeHelperList.size(); i++) {
      serviceTypeList[i] = serviceTypeHelperList.get(i).getServiceType();
    }
    rlsServices.setServiceArray(serviceTypeList);
  }

  public String toString() {
    return rlsServices.toString();
  }
}
