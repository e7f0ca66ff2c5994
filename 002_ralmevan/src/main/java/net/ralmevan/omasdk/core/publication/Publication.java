package net.ralmevan.omasdk.core.publication;

import java.util.TimerTask;

/**
 * Base for one publication: its document, ETag, call id and refresh timer. It holds the
 * PublishManager that the refresh timer calls back.
 */
public abstract class Publication {

    protected PublishManager publishManager;
    protected String eventType;
    protected String contentType;
    protected String contentSubtype;
    protected String document;
    // ETag of the publication
    protected String eTag;
    // call id of the publication
    private String callId;
    // to refresh the publication before it expires
    private TimerTask timerTask;
    // first publication
    private boolean firstPublication;
    // modified publication
    private boolean modifiedPublication;
    // request acknowledged
    private boolean reqAcknowledged=true;
    
    /**
     * Creates a new publication.
     * 
     * @param publishManager
     *            publish manager that created the publication
     * @param eventType
     *            event package
     * @param contentType
     *            MIME content type
     * @param contentSubType
     *            MIME content subtype
     * @param document
     *            publication document
     */
    public Publication(PublishManager publishManager, String eventType, String contentType,
            String contentSubType, String document) {
        this.publishManager = publishManager;
        this.eventType = eventType;
        this.contentType = contentType;
        this.contentSubtype = contentSubType;
        this.document = document;
        // A new publication has no ETag yet and counts as first until setFirstPublication(false).
        this.eTag = null;
        this.firstPublication = true;
        this.modifiedPublication = false;
        
    }
    
    /**
     * Disposes of this publication.
     */

    public void dispose() {
        // Only stops the refresh timer; nothing is sent to the server here.
        stopRefresh();
    }
    
    /**
     * Get the content subtype of this publication.
     *
     * @return content subtype
     */

    public String getContentSubtype() {
        return contentSubtype;
    }
    
    /**
     * Get the content type of this publication.
     *
     * @return content type
     */

    public String getContentType() {
        return contentType;
    }
    
    /**
     * Get the document of this publication.
     *
     * @return document
     */

    public String getDocument() {
        return document;
    }
    
    /**
     * Get the event type of this publication.
     *
     * @return event type
     */

    public String getEventType() {
        return eventType;
    }
    
    /**
     * Get the ETag of this publication.
     *
     * @return ETag
     */


    public String getETag() {
        return eTag;
    }
    
    /**
     * Set the ETag of this publication.
     */

    public void setETag(String tag) {
        eTag = tag;
    }
    
    /**
     * Starts refresh of this publication at regular intervals.
     *
     * @param publishManager publish manager that created this publication
     * @param expires expiry period
     */

    protected void startRefresh(final PublishManager publishManager, long expires) {
        // Only the latest task is kept and stopRefresh cancels that one alone, so an earlier task
        // must be stopped before calling this again.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                publishManager.refresh(Publication.this);
            }
        };
        // expires is in seconds; the first refresh and each one after it come at 80% of it, before
        // expiry. Example: 3600 s gives 2,880,000 ms.
        publishManager.schedule(timerTask,
                              (long)(expires * 1000 / 1.25),
                              (long)(expires * 1000 / 1.25));
    }
    
    /**
     * Stops refresh of this publication.
     */

    protected void stopRefresh() {
        if (timerTask != null) {
            // timerTask is not cleared, so calling this again is harmless; a run already in
            // progress is not interrupted.
            timerTask.cancel();
        }
    }
    
    /**
     * Forces a refresh of this publication.
     *
     * @param pu publish manager that created this publication
     */

    protected void forceRefresh(PublishManager pu) {
        // Cancels the periodic refresh first so it does not keep running alongside the forced one.
        stopRefresh();
        pu.refresh(this);
    }

	boolean isFirstPublication() {
		return firstPublication;
	}

	/**
	 * @param firstPublication the firstPublication to set
	 */
	void setFirstPublication(boolean firstPublication) {
		this.firstPublication = firstPublication;
	}

	/**
	 * @return the callId
	 */
	public String getCallId() {
		return callId;
	}

	/**
	 * @param callId the callId to set
	 */
	void setCallId(String callId) {
		this.callId = callId;
	}
	/**
	 * @param document the document to set
	 */
	public void setContent(String document) {
		this.document = document;
	}

	/**
	 * @return the modifiedPublication
	 */
	public boolean isModifiedPublication() {
		return modifiedPublication;
	}

	/**
	 * @param modifiedPublication the modifiedPublication to set
	 */
	public void setModifiedPublication(boolean modifiedPublication) {
		this.modifiedPublication = modifiedPublication;
	}

	public boolean isReqAcknowledged() {
		return reqAcknowledged;
	}

	public void setReqAcknowledged(boolean reqAcknowledged) {
		this.reqAcknowledged = reqAcknowledged;
	}
    

	
}
