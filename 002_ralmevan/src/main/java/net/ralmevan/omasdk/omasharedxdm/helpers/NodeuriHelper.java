/*
 * Wraps a nodeuri bean from an appusages document that pairs an auid with a uri; every getter and
 * setter reads or writes the wrapped bean directly.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import torraTor.AppusagesDocument;

public class NodeuriHelper {

    /**
     * Created at construction, so the setters work without calling setNodeuri first; setNodeuri
     * replaces this reference.
     */
    private AppusagesDocument.Appusages.Nodeuri nodeuri = AppusagesDocument.Appusages.Nodeuri.Factory.newInstance();

    public NodeuriHelper() {
    }

    public NodeuriHelper(String auid, String uri) {
        nodeuri.setAuid(auid);
        nodeuri.setUri(uri);
    }

    public AppusagesDocument.Appusages.Nodeuri getNodeuri() {
        return nodeuri;
    }

    public void setNodeuri(AppusagesDocument.Appusages.Nodeuri nodeuri) {
        this.nodeuri = nodeuri;
    }

    public String getAuid() {
        return this.nodeuri.getAuid();
    }

    public void setAuid(String auid) {
        this.nodeuri.setAuid(auid);
    }

    public String getUri() { return this.nodeuri.getUri();  }

    public void setUri(String uri) {
        nodeuri.setUri(uri);
    }
}
