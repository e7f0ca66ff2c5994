/*
 * Wraps one service XML element. The uri and resource-list values pass straight through to it,
 * while the list and packages helpers are stored and their inner objects written into it.
 * setServiceType swaps the element without updating either cached helper.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import pelnoNor.ServiceType;

public class ServiceTypeHelper {

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    private ServiceType serviceType;
    private PackagesTypeHelper packagesTypeHelper;
    private ListTypePLHelper listTypePLHelper;

    public ServiceTypeHelper() {
        serviceType = ServiceType.Factory.newInstance();
    }

    public String getUri() {
        return serviceType.getUri();
    }

    public void setUri(String uri) {
        serviceType.setUri(uri);
    }

    public String getResourceList() {
        return serviceType.getResourceList();
    }

    public void setResourceList(String resourceList) {
        serviceType.setResourceList(resourceList);
    }

    public ListTypePLHelper getListTypePLHelper() {
        return listTypePLHelper;
    }

    public void setListTypePLHelper(ListTypePLHelper listTypePLHelper) {
        this.listTypePLHelper = listTypePLHelper;
        // Passes the helper's list object over as it is at call time; a null helper is stored and
        // then fails here with NullPointerException.
        serviceType.setList(listTypePLHelper.getListType());
    }

    public PackagesTypeHelper getPackagesTypeHelper() {
        return packagesTypeHelper;
    }

    public void setPackagesTypeHelper(PackagesTypeHelper packagesTypeHelper) {
        this.packagesTypeHelper = packagesTypeHelper;
        // Follows the same pattern as the list setter and writes the packages object into the
        // service element.
        serviceType.setPackages(packagesTypeHelper.getPackagesType());
    }

    @Override
    public String toString() {
        return serviceType.toString();
    }
}
