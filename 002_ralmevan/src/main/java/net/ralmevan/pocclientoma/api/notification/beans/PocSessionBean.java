package net.ralmevan.pocclientoma.api.notification.beans;

/**
 * A PoC session as seen by the listeners of the notification manager that take beans instead of
 * the SDK's PocSession.
 */
public class PocSessionBean {
}
