/*
 * Keeps an Appusages XML bean and a parallel list of NodeuriHelper wrappers, one per Nodeuri
 * child. setAppusages builds the wrapper list from the bean, and setNodeuriHelperList writes the
 * wrappers' Nodeuri objects back into the bean, so each setter brings the other side up to date.
 * After the no-argument constructor the wrapper list stays null until one of the setters runs.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import java.util.LinkedList;
import java.util.List;

import torraTor.AppusagesDocument;

public class AppusagesHelper {
    private AppusagesDocument.Appusages appusages;
    private List<NodeuriHelper> nodeuriHelperList;

    public AppusagesDocument.Appusages getAppusages() {
        return appusages;
    }

    public AppusagesHelper() {
        this.appusages = AppusagesDocument.Appusages.Factory.newInstance();
    }

    public void setAppusages(AppusagesDocument.Appusages appusages) {
        this.appusages = appusages;
        List<NodeuriHelper> nhList = new LinkedList<NodeuriHelper>();
        for (AppusagesDocument.Appusages.Nodeuri n: appusages.getNodeuriList()) {
            NodeuriHelper nh = new NodeuriHelper();
            nh.setNodeuri(n);
            nhList.add(nh);
        }
        this.nodeuriHelperList = nhList;
    }

    public List<NodeuriHelper> getNodeuriHelperList() {
        return nodeuriHelperList;
    }

    public void setNodeuriHelperList(List<NodeuriHelper> nodeuriHelperList) {
        this.nodeuriHelperList = nodeuriHelperList;
        // Order is kept, so wrapper i becomes Nodeuri element i, and an empty list leaves the bean
        // with no Nodeuri children; the argument must not be null.
        AppusagesDocument.Appusages.Nodeuri[] nodeuriList = new AppusagesDocument.Appusages.Nodeuri[nodeuriHelperList.size()];
        for (int i=0; i < nodeuriHelperList.size(); i++) {
            nodeuriList[i] = nodeuriHelperList.get(i).getNodeuri();
        }
        this.appusages.setNodeuriArray(nodeuriList);
    }

}
