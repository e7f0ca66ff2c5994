package net.ralmevan.omasdk.core.publication;

import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;

/**
 * Publish event listener
 */
public interface IPublishListener {

    /**
     * Called when publishing has successfully occurred.
     * @param service service
     * @param t publication
     */
    public void publishSuccessful(IService service, Publication t);

    /**
     * Called when removing publishing has successfully occurred.
     * @param service service
     * @param t publication
     */
    public void removeSuccessfull(IService service, Publication t);

    /**
     * Called when modification of publishing has successfully occurred.
     * @param service service
     * @param t publication
     */
    public void modifySuccessfull(IService service, Publication t);

    /**
     * Called when a publishing error occurs.
     * @param service service
     * @param t publication
     * @param code error code
     * @param reason reason string
     */
    public void publishError(IService service, Publication t, Integer code, String reason);

    /**
     * Called when a publishing transaction times out.
     * @param service service
     * @param t publication
     */
    public void publishTimeout(IService service, Publication t);

    /**
     * Called when an exception occurs
     * @param service service
     * @param oe exception
     */
    public void exception(IService service, OmaSdkException oe);

    /**
     * Called when a network exception occurs
     * @param service service
     * @param ne network exception
     */
    public void networkException(IService service, NetworkOmaSdkException ne);
    
    /**
     * Called when banned signal arrives
     * @param service service
     * @param t publication
     * @param code code
     * @param reason reason string
     */
     public void publishBanned(IService service, Publication t, Integer code, String reason);
}
