/*
 * Holds one sub-handling enum value, picked either through four shortcut setters or set directly,
 * and reports it as text.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.SubHandlingDocument;

public class SubhandlingHelper {
    /**
     * Starts from whatever a freshly created, empty document reports, before any setter runs.
     */
    private SubHandlingDocument.SubHandling.Enum subHandling = SubHandlingDocument.Factory.newInstance().getSubHandling();

    public SubHandlingDocument.SubHandling.Enum getSubHandling() {
        return subHandling;
    }

    public void setSubHandling(SubHandlingDocument.SubHandling.Enum subHandling) {
        this.subHandling = subHandling;
    }

    public void setAllow() {
        this.subHandling = SubHandlingDocument.SubHandling.ALLOW;
    }

    public void setBlock() {
        this.subHandling = SubHandlingDocument.SubHandling.BLOCK;
    }

    public void setPoliteBlock() {
        this.subHandling = SubHandlingDocument.SubHandling.POLITE_BLOCK;
    }

    public void setConfirm() {
        this.subHandling = SubHandlingDocument.SubHandling.CONFIRM;
    }

    /**
     * Returns the same text as toString; for example, after setPoliteBlock it returns the
     * POLITE_BLOCK constant's string form.
     */
    public String getSubhandling() {
        return subHandling.toString();
    }

    @Override
    public String toString() {
        return subHandling.toString();
    }
}
