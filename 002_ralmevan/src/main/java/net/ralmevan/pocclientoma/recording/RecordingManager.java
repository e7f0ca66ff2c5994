package net.ralmevan.pocclientoma.recording;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.ChatPocSessionOD;
import net.ralmevan.omasdk.omapoc.IAdhocSession;
import net.ralmevan.omasdk.omapoc.IPocSessionListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaOutput;
import net.ralmevan.omasdk.omapoc.media.StreamAudioOutput;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.contacts.AGroup;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.pocclientoma.recording.persistence.Entities;
import net.ralmevan.pocclientoma.recording.persistence.Entity;
import net.ralmevan.pocclientoma.recording.persistence.RecordedSessionData;
import net.ralmevan.pocclientoma.recording.persistence.RecordedTalkburst;
import net.ralmevan.pocclientoma.recording.persistence.RecordingInfo;
import net.ralmevan.pocclientoma.recording.persistence.RecordingPersistenceManager;
import net.ralmevan.pocclientoma.recording.persistence.RecordingPersistenceManagerException;
import net.ralmevan.pocclientoma.recording.persistence.types.RecordedSessionDataDirectionType;
import net.ralmevan.pocclientoma.recording.persistence.types.RecordedSessionDataTypeType;
import net.ralmevan.pocclientoma.recording.persistence.types.RecordedTalkburstDirectionType;
import net.ralmevan.pocclientoma.recording.persistence.types.RecordedTalkburstFormatType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RecordingManager implements IPocSessionListener {

	public static final int DIRECTION_INCOMING = 0;
	public static final int DIRECTION_OUTGOING = 1;
		
	private static Logger logger = LogManager.getLogger(RecordingManager.class.getName());

	private static RecordingManager singleton = null;
	
	private boolean moduleActive;
	
	private RecordingPersistenceManager recordingPersistenceManager;

	RecordingPersistenceManager getRecordingPersistenceManager() {
		return recordingPersistenceManager;
	}
	
	private RecordingInfo currentRecordingInfo;
	
	Hashtable<PocSession, SessionItems> getCurrentSessionTable() {
		return currentSessionTable;
	}
	
	private Hashtable<PocSession, SessionItems> currentSessionTable;
	
	Vector<IRecordingEventListener> getListeners() {
		return listeners;
	}
	
	private Vector<IRecordingEventListener> listeners;
	
	private Object lock;
	
	private OutputStream recordingOutput;
    private StreamAudioOutput streamMediaOutput;
    /** Each session's last incoming talkburst outputs, closed at its next talkburst or its release. */
    private Hashtable<PocSession, OutputStream> recordingOutputs = new Hashtable<PocSession, OutputStream>();
    private Hashtable<PocSession, StreamAudioOutput> streamMediaOutputs = new Hashtable<PocSession, StreamAudioOutput>();
    
    private boolean isEmergencyUpgradeInitiated;
    
	private RecordingManager() {
		try {
			logger.debug("constructor");
			
			moduleActive = false;
			
			recordingPersistenceManager = RecordingPersistenceManager.getInstance();
			currentSessionTable = new Hashtable<PocSession, SessionItems>();
			listeners = new Vector<IRecordingEventListener>();
			lock = new Object();
		} catch (IOException e) {
			logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}

	public static synchronized RecordingManager getInstance() {
		if(singleton == null) {
			singleton = new RecordingManager();
		}
		return singleton;
	}
	
	public void setModuleActive(boolean active) {
		
		moduleActive = active;
	}
	
	public boolean isModuleActive() {
		
		return moduleActive;
	}
	
	/**
	 * Registers a new listener
	 * @param listener the new listener. Could not be null
	 * @throws NullPointerException If listener is null
	 */
	public synchronized void addListener(IRecordingEventListener listener) {
		if (listener == null)
			throw new NullPointerException();

		// we should not add the same listener twice.
		if (!listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}
	
   public boolean containsListener(IRecordingEventListener listener) {
	   
      return listeners.contains(listener);
   }
	
	/**
	 * Remove an existing listener
	 * @param listener the listener to remove.
	 */
	public synchronized void removeListener(IRecordingEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Removes all the listeners
	 */
	public synchronized void removeListeners() {
		listeners.removeAllElements();
	}
	
	/**
	 * Notifies to the listeners that a RecordedSessionData must be processed.
	 */
	private void notifyProcessRecordedSessionData(RecordedSessionData recordedSessionData) {
		Object[] arrLocal;
		
		synchronized (this) {
			arrLocal = new Object[listeners.size()];
			listeners.copyInto(arrLocal);
		}
		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((IRecordingEventListener) arrLocal[i]).processRecordedSessionData(currentRecordingInfo, recordedSessionData);
		}
	}
	
	/**
	 * Notifies to the listeners that a RecordedTalkburst must be processed.
	 */
	private void notifyProcessRecordedTalkburst(RecordedSessionData recordedSessionData, RecordedTalkburst recordedTalkburst) {
		Object[] arrLocal;
		
		synchronized (this) {
			arrLocal = new Object[listeners.size()];
			listeners.copyInto(arrLocal);
		}
		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((IRecordingEventListener) arrLocal[i]).processRecordedTalkburst(currentRecordingInfo, recordedSessionData, recordedTalkburst);
		}
	}
	
	/**
	 * Notifies to the listeners that the list of RecordedSessionData has changed.
	 */
	private void notifyprocessRecordedSessionDataListChanged() {
		Object[] arrLocal;
		
		synchronized (this) {
			arrLocal = new Object[listeners.size()];
			listeners.copyInto(arrLocal);
		}
		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((IRecordingEventListener) arrLocal[i]).processRecordedSessionDataListChanged();
		}
	}

	
	/**
	 * Sets the path of "Recordings" folder for the user. A file separator is appended if the path doesn't end with one.
	 * @param recordingPath The path of "Recordings" folder
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public void setCurrentRecordingPath(String recordingPath) throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		if(recordingPath.endsWith("" + File.separatorChar)) {
			currentRecordingInfo.setAbsolutePath(recordingPath);
		}
		else {
			currentRecordingInfo.setAbsolutePath(recordingPath + File.separatorChar);
		}
	}
	
	/**
	 * Removes all the sessions recorded at the current user.
	 */
	public void removeAllRecordedSessionData() throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		currentRecordingInfo.removeAllRecordedSessionData();
		notifyprocessRecordedSessionDataListChanged();
	}
	
	/**
	 * Makes a backup file with the content of current persistence file.
	 * 
	 * @throws RecordingException If the recording manager is not initialized or the backup fails
	 */
	public void createBackupFile() throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		try {
			recordingPersistenceManager.createBackupFile();
		} catch (IOException e) {
			throw new RecordingException(e.getMessage());
		} catch (RecordingPersistenceManagerException e) {
			throw new RecordingException(e.getMessage());
		}
	}
	
	/**
	 * Enable or disables by default the recording feature.
	 * @param recording true If you want to enable it.<br/> 
	 * false If you want to disable it.
	 * @throws RecordingException If the recording manager is not initialized.
	 */
	public void setCurrentRecordByDefault(boolean recording) throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		currentRecordingInfo.setRecordByDefault(recording);
	}
	
	/**
	 * Enable or disables for all at the same time the recording feature.
	 * @param recordingDisabled true If you want to disable all at the same time.<br/> 
	 * false If you don't want to disable at the same time.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public void setCurrentRecordDisabledForAll(boolean recordingDisabled) throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		currentRecordingInfo.setRecordDisabledForAll(recordingDisabled);
	}
	
	/**
	 * Enable or disables the recording of adhoc group.
	 * @param recording true If you want to enable it.<br/> 
	 * false If you want to disable it.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public void setCurrentRecordAdhocGroupCalls(boolean recording) throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		currentRecordingInfo.setRecordAdhocGroupCalls(recording);
	}
	
	/**
	 * Enable or disables the recording encryption feature.
	 * @param recEncryption true If you want to enable it.<br/> 
	 * false If you want to disable it.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public void setCurrentRecordEncryption(boolean recEncryption) throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		currentRecordingInfo.setRecordEncryption(recEncryption);
	}

	/**
	 * Saves the persistence file
	 * 
	 */
	public void savePersistenceFile() {
		
		try {
			recordingPersistenceManager.saveFile();
		} catch (Exception e) {
			logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts recordings for the user specified, taking the recording info of the user from the persistence manager.
	 * 
	 * @param userId The user identifier that is going to use the recording feature.
	 * @throws RecordingException If the recording manager is already initialized or the recording info of the user
	 * could not be obtained.
	 */
	public void start(String userId) throws RecordingException {
		
		synchronized (lock) {			
			logger.debug("Initialize " + userId);
			if (currentRecordingInfo != null) {
				throw new RecordingException("Recording manager already initialized.");
			}
	
			currentRecordingInfo = recordingPersistenceManager.getRecordingInfo(userId, true);
		}
	}
	
	/**
	 * Makes the necessary checks to stop recordings for the user previously logged in.
	 */
	public void finish() {
		
		synchronized (lock) {			
			// Liberar recursos de las sesiones que estén en curso
			Enumeration<PocSession> sessions = currentSessionTable.keys();
			while(sessions.hasMoreElements()) {
				logger.debug("Releasing resources for unreleased session");
				released(sessions.nextElement());
			}
			currentSessionTable.clear();
			currentRecordingInfo = null;
		}
	}
	
	@Override
	public void addPocUserAccepted(PocSession pocSession, User user) {

	}

	@Override
	public void cancelFailure(PocSession pocSession, Integer code, String explanation) {

	}

	@Override
	public void cancelled(PocSession pocSession) {

	}

	@Override
	public void cancelledByRemoteUser(PocSession pocSession, User remoteUser) {

	}

	@Override
	public void cancelledByTimeout(PocSession pocSession, User uriUser) {

	}

	@Override
	public void endOfAudioSourceReached(PocSession sess) {

	}

	@Override
	public void initiateFailure(PocSession pocSession, Integer code) {

	}

	@Override
	public void initiated(PocSession session) {
	    
		if(!moduleActive) return;
	    	
		initiated(session, DIRECTION_OUTGOING);
    }
	
	/**
	 * Directs the calls of sessions in order to record.
	 */
	public void initiated(PocSession session, int direction) {
	    
		if(!moduleActive) return;
	    
		if(!"SL".equals("SL") && isRecordingDisabledForAll()){
	    	logger.trace("recording disabled");
	    	return;
	    }
		
		synchronized (lock) {
		
			logger.debug("*************  session initiated");
			if (currentRecordingInfo == null) {
				return;
			}
			
			// When recording disabled for all, nothing to do
		    if(!"SL".equals("SL") && isRecordingDisabledForAll()){
		    	logger.trace("recording disabled");
		    	return;
		    }
			
			boolean recording = true;
			BuddyListManager buddyListManager = BuddyListManager.getInstance();
			int type = session.getPocSessionType();
			
			//No recording media from telephone
			if (type == 16)  
			{
				return;
			}	
	    
			try {
				
				if (PocManager.isO2O(session)) {
					type = 8;
					String userId = getRemoteUser((AdhocPocSessionOD) session);
					net.ralmevan.pocclientoma.contacts.User user = buddyListManager.getUser(userId);
					if (user.getBuddyUser() != null) {
						recording = user.getRecordTalkbursts();
					}
					logger.debug("O2O session, userID = " + userId + " recording = " + recording);
				}
				else {
					
					PocGroup pocGroup = session.getPocGroup();
					String entityUri = pocGroup.getUri().toString();
					AGroup group = buddyListManager.getGroup(entityUri);
					if (group != null) {
						if(group.isInstantGroup()) {
							recording = getCurrentRecordAdhocGroupCalls();
						}
						else {
							recording = group.isRecordingEnabled();
						}
					}
					logger.debug("GROUP session, entityUri = " + entityUri + " type = " + type + " recording = " + recording);
				}
				
			} catch (Exception e) {
				logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
				e.printStackTrace();
			}
			// Create the recorded session data
			int count = currentRecordingInfo.getRecordedSessionDataCount() + currentSessionTable.size();
			String objectId = session.getPocSessionId().toString();
			String id = RecordingPersistenceManager.replaceForbiddenCharacters(objectId + "_" + count);
			RecordedSessionData recordedSessionData = new RecordedSessionData();
			recordedSessionData.setId(id);
			recordedSessionData.setEntities(new Entities());
			
			ArrayList<String> contactIdArray=null; 
			if(4==type){
				contactIdArray = new ArrayList<String>();
				if(PocManager.getInstance().getContactsIdForSession(session).size()>0 &&
						PocManager.getInstance().getContactsIdForSession(session).get(0).contains("_local_group"))
				{
					contactIdArray=PocManager.getInstance().getContactsIdForSession(session);
				}else{							 
					IAdhocSession sessions=(IAdhocSession)session;
					if(sessions!=null && sessions.getInvitees()!=null && sessions.getInvitees().length>0){
						for (User user: sessions.getInvitees()){
							if(!user.getUri().getUri().
									endsWith(PocClientApi.getInstance().getSession().getCompleteLocalUri())){;
							contactIdArray.add(user.getUri().getUri());
							}
						}
					}
					contactIdArray= PocClientApi.getInstance().fetchPersonalGroupId(contactIdArray);
				}
			}else{
				contactIdArray=PocManager.getInstance().getContactsIdForSession(session);
			}
			
			for (String contactId: contactIdArray) {
				Entity entity = new Entity();
				entity.setId(contactId);
				recordedSessionData.getEntities().addEntity(entity);
			}
			switch (type) {
			case 1:
				recordedSessionData.setType(RecordedSessionDataTypeType.PREARRANGED_POC_SESSION_TYPE);
				break;
			case 2:
				recordedSessionData.setType(RecordedSessionDataTypeType.CHAT_POC_SESSION_TYPE);
				break;
			case 4:
				recordedSessionData.setType(RecordedSessionDataTypeType.ADHOC_POC_SESSION_TYPE);
				break;
			case 8:
				recordedSessionData.setType(RecordedSessionDataTypeType.O2O_POC_SESSION_TYPE);
				break;
			default:
				recordedSessionData.setType(RecordedSessionDataTypeType.UNKNOWN_POC_SESSION_TYPE);
			}
			
			if (direction == DIRECTION_INCOMING) {
				recordedSessionData.setDirection(RecordedSessionDataDirectionType.INCOMING);
			}
			else {
				recordedSessionData.setDirection(RecordedSessionDataDirectionType.OUTGOING);
			}
	
			recordedSessionData.setPath(id + File.separatorChar);
			long timestamp = System.currentTimeMillis();
			recordedSessionData.setStartTimestamp(timestamp);
			recordedSessionData.setEndTimestamp(timestamp);
			if (recording) {
				currentRecordingInfo.addRecordedSessionData(recordedSessionData);
				savePersistenceFile();
			}
			SessionItems sItems = new SessionItems();
			sItems.setRecordedSessionData(recordedSessionData);
			sItems.setAbsoluteRecordingPath(currentRecordingInfo.getAbsolutePath() + recordedSessionData.getPath());
			sItems.setRecordingEnabled(recording);
			currentSessionTable.put(session, sItems);
			notifyProcessRecordedSessionData(sItems.getRecordedSessionData());
		}
	}
	
	@Override
	public void mediaOffHold(PocSession pocSession) {

	}

	@Override
	public void mediaOffHoldError(PocSession pocSession, int code) {

	}

	@Override
	public void mediaOnHold(PocSession pocSession) {

	}

	@Override
	public void mediaOnHoldError(PocSession pocSession, int code) {

	}

	@Override
	public void pocUserAdded(PocSession pocSession, User user) {

	}

	@Override
	public void prioritySetToPrimary(PocSession pocSession) {

	}

	@Override
	public void prioritySetToSecondary(PocSession pocSession) {

	}

	@Override
	public void queuingFailed(PocSession sess, OmaPocSdkException error) {

	}

	@Override
	public void releaseFailure(PocSession pocSession, Integer code) {

	}

	/**
	 * Releases the resources created by a PocSession.
	 */
	@Override
	public void released(PocSession session) {
		
		synchronized (lock) {		
			logger.debug("SESSION RELEASED released");
			if (session == null) return;
			SessionItems sItems = currentSessionTable.get(session);
			if (sItems != null) {
				sItems.getRecordedSessionData().setEndTimestamp(System.currentTimeMillis());
				savePersistenceFile();				
				try {
					if(sItems.getCurrentInputMirror() != null) {
						sItems.getCurrentInputMirror().close();
					}
				}
				catch (Exception e) {
					logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
					e.printStackTrace();						
				}
				try {
					MediaOutput mediaOutput = sItems.getCurrentMediaOutput();
					if(mediaOutput != null && mediaOutput.isInitialized())
						sItems.getCurrentMediaOutput().release();
				}
				catch (Exception e) {
					logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
					e.printStackTrace();						
				}
				clearPreviousRecordingOutput(session);
				currentSessionTable.remove(session);
			}
		}
	}

	@Override
	public void releasedByRemoteUser(PocSession session) {
		
		logger.debug("releasedByRemoteUser A");
		released(session);
	}

	@Override
	public void releasedByRemoteUser(PocSession session, User remoteUser) {
		
		logger.debug("releasedByRemoteUser session=" + session);
		released(session);
	}

	@Override
	public void ringing(PocSession pocSession) {

	}

	@Override
	public void ringing(PocSession pocSession, User user) {

	}

	@Override
	public void talkBurstDenied(PocSession pocSession, Integer code, String explanation) {
		logger.debug("talkBurstDenied");
	}

	/**
	 * Creates the necessary buffers to store the data in a file and creates the objects to store the
	 * information obtained in the talkbursts.
	 */
	@Override
	public void talkBurstGranted(PocSession session, Integer t2, Integer participants) {
		
		if(!moduleActive) return;
		
		synchronized (lock) {			
			logger.debug("talkBurstGranted");
			SessionItems sItems = currentSessionTable.get(session);
			
			if (session != null && session.getPocSessionType() == 2)
				isEmergencyUpgradeInitiated = ((ChatPocSessionOD)session).isEmergencyActive();
			else
				isEmergencyUpgradeInitiated = false;

			if (sItems != null) {
				RecordedSessionData recordedSessionData = sItems.getRecordedSessionData();
				int count = recordedSessionData.getRecordedTalkburstCount();
				String userId = currentRecordingInfo.getUserId();
				String chunks[] = userId.split(":");
				String chunks2[] = chunks[1].split("@");
				String id = chunks2[0] + "_" + count;
					
				RecordedTalkburst recordedTalkburst = new RecordedTalkburst();
				recordedTalkburst.setId(id);
				recordedTalkburst.setEntityId(currentRecordingInfo.getUserId());
				recordedTalkburst.setSessionPathID(recordedSessionData.getId());
				long timestamp = System.currentTimeMillis();
				Date resultdate = new Date(timestamp);
				SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddHHmmss"); 
				Date date = new Date(timestamp);
				
				if(currentRecordingInfo.getRecordEncryption())
					recordedTalkburst.setPath(simpleFormatter.format(date) + "_" + chunks2[0] + "." + "gwf");
				else
					recordedTalkburst.setPath(simpleFormatter.format(date) + "_" + chunks2[0] + "." + "wav");
				
				recordedTalkburst.setStartTimestamp(timestamp);
				recordedTalkburst.setEndTimestamp(timestamp);
				recordedTalkburst.setDirection(RecordedTalkburstDirectionType.OUTGOING);
				recordedTalkburst.setUpgradingEmergencyInitiated(isEmergencyUpgradeInitiated);
				
				if(currentRecordingInfo.getRecordEncryption())
					recordedTalkburst.setFormat(RecordedTalkburstFormatType.GWF);
				else
					recordedTalkburst.setFormat(RecordedTalkburstFormatType.WAV);
				logger.debug("********************* path = " + sItems.getAbsoluteRecordingPath() + recordedTalkburst.getPath());
				try {
					File file = new File(sItems.getAbsoluteRecordingPath() + recordedTalkburst.getPath());
					file.getParentFile().mkdirs(); // Create necessary folders
					
					clearPreviousRecordingOutput(session);				
					OutputStream inputMirror = null;
					if(sItems.isRecordingEnabled() && !isRecordingDisabledForAll()) {	
						if(currentRecordingInfo.getRecordEncryption())
							inputMirror = new RecordingOutputStream(file); // Recording everything
						else
							inputMirror = new WavRecordingOutputStream(file); // Recording everything
						// Sets the recording stream as mirror of the MediaInput
						session.getMediaInput().setMirror(inputMirror);
					}
					
					sItems.setCurrentRecordedTalkburst(recordedTalkburst);
					sItems.setCurrentInputMirror(inputMirror);
					recordedSessionData.addRecordedTalkburst(recordedTalkburst);
					
				} catch (Exception e) {
					
					logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
					e.printStackTrace();					
				}	
			}
		}
	}
	
	@Override
	public void talkBurstReleaseTimeout(PocSession session) {

		logger.debug("talkBurstReleaseTimeout");
		endRecordingTalkburst(session);
	}

	@Override
	public void talkBurstReleased(PocSession session, String grantedPocClientCName, String grantedPocClientName) {
		
		logger.debug("talkBurstReleased");
		endRecordingTalkburst(session);
    }
	
	/**
	 * Closes the buffers and streams created and notifies the end of a talkburst if a properly initial talkburst in session exists.<br/>
	 * It's used in three cases: when the local user has released a talkburst, or when a talkburst has been revoked, or
	 * when the local user has been timeout in a talkburst.
	 * @param session The current PocSession associated to the talkburst.
	 */
	private void endRecordingTalkburst(PocSession session) {

		synchronized (lock) {
			SessionItems sItems = currentSessionTable.get(session);
			if (sItems != null) {
				OutputStream currentInputMirror = sItems.getCurrentInputMirror();
				MediaOutput currentMediaOutput = sItems.getCurrentMediaOutput();
				if (session  instanceof IAdhocSession) {
					ArrayList<String> contactIdArray=new ArrayList<String>();
					if(PocManager.getInstance().getContactsIdForSession(session).size()>0 &&
							PocManager.getInstance().getContactsIdForSession(session).get(0).contains("_local_group"))
					{
						contactIdArray=PocManager.getInstance().getContactsIdForSession(session);
					}else{						 
						IAdhocSession sessions=(IAdhocSession)session;
						if(sessions!=null && sessions.getInvitees()!=null && sessions.getInvitees().length>0){
							for (User user: sessions.getInvitees()){
								if(!user.getUri().getUri().
										endsWith(PocClientApi.getInstance().getSession().getCompleteLocalUri())){;
								contactIdArray.add(user.getUri().getUri());
								}
							}
						}						
						contactIdArray= PocClientApi.getInstance().fetchPersonalGroupId(contactIdArray);
					} 
					
					sItems.getRecordedSessionData().getEntities().removeAllEntity();
					for (String contactId: contactIdArray) {
						Entity entity = new Entity();
						entity.setId(contactId);
						sItems.getRecordedSessionData().getEntities().addEntity(entity);
					}
				}
				
				if (sItems.getCurrentRecordedTalkburst() != null) {
					
					// Setting the end time of the recorded talkburst
					sItems.getCurrentRecordedTalkburst().setEndTimestamp(System.currentTimeMillis());
					
					// Notify the processing of a recorded talkburst
					notifyProcessRecordedTalkburst(sItems.getRecordedSessionData(), sItems.getCurrentRecordedTalkburst());
				}
				if (currentInputMirror != null) {
					
					try {
						currentInputMirror.close();
					} catch (IOException e) {
						logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
						e.printStackTrace();
					}
					// Unsets the mirror
					session.getMediaInput().unsetMirror();
					
					File file = new File(sItems.getAbsoluteRecordingPath() + sItems.getCurrentRecordedTalkburst().getPath());
					long size = file.length();
					currentRecordingInfo.setTotalSize(currentRecordingInfo.getTotalSize() + size);
					
					sItems.setCurrentInputMirror(null);
					sItems.setCurrentRecordedTalkburst(null);
				} else if (currentMediaOutput != null) {
					session.removeMediaOutput(currentMediaOutput);
					
					if (sItems.getCurrentRecordedTalkburst() != null) {
						File file = new File(sItems.getAbsoluteRecordingPath() + sItems.getCurrentRecordedTalkburst().getPath());
						long size = file.length();
						currentRecordingInfo.setTotalSize(currentRecordingInfo.getTotalSize() + size);
					}
					sItems.setCurrentMediaOutput(null);
					sItems.setCurrentRecordedTalkburst(null);
				}
			}
		}
	}

	@Override
	public void talkBurstRequestTimeout(PocSession session) {

		logger.debug("talkBurstRequestTimeout");
	}

	@Override
	public void talkBurstRevoked(PocSession session, Integer reason, Integer minNextPacketDelta) {

		synchronized (lock) {			
			logger.debug("talkBurstRevoked");
			if (currentRecordingInfo == null) {
				return;
			}
			String grantedPocClientCName = currentRecordingInfo.getUserId();
			String grantedPocClientName = grantedPocClientCName.substring(0, grantedPocClientCName.indexOf('@'));
			grantedPocClientName = grantedPocClientName.substring(grantedPocClientName.indexOf(':') + 1);
			talkBurstReleased(session, grantedPocClientCName, grantedPocClientName);
		}
	}

	/**
	 * Buffers and streams are created and a talkburst object is also created. The talkburst objects are appending to a RecordedSessionData
	 * object previously associated to the PocSession.
	 */
	@Override
	public void talkBurstTaken(PocSession session, String grantedPocClientCName, String grantedPocClientName) {
		
		if(!moduleActive) return;
		
		synchronized (lock) {
			logger.debug("talkBurstTaken");
			SessionItems sItems = currentSessionTable.get(session);
			
			if (session != null && session.getPocSessionType() == 2)
				isEmergencyUpgradeInitiated = ((ChatPocSessionOD)session).isEmergencyActive();
			else
				isEmergencyUpgradeInitiated = false;
			
			if (sItems != null) {
				RecordedSessionData recordedSessionData = sItems.getRecordedSessionData();
				int count = recordedSessionData.getRecordedTalkburstCount();
				
				if (session  instanceof IAdhocSession) {
					ArrayList<String> contactIdArray=new ArrayList<String>();
									
					if(PocManager.getInstance().getContactsIdForSession(session).size()>0 &&
							PocManager.getInstance().getContactsIdForSession(session).get(0).contains("_local_group"))
					{
						contactIdArray=PocManager.getInstance().getContactsIdForSession(session);
					}else{							 
						IAdhocSession sessions=(IAdhocSession)session;
						if(sessions!=null && sessions.getInvitees()!=null && sessions.getInvitees().length>0){
							for (User user: sessions.getInvitees()){
								if(!user.getUri().getUri().
										endsWith(PocClientApi.getInstance().getSession().getCompleteLocalUri())){;
								contactIdArray.add(user.getUri().getUri());
								}
							}
						}						
					} 
					
					sItems.getRecordedSessionData().getEntities().removeAllEntity();
					for (String contactId: contactIdArray) {
						Entity entity = new Entity();
						entity.setId(contactId);
						sItems.getRecordedSessionData().getEntities().addEntity(entity);
					}
					
				}
				
				String id;
				String subChunks[];

				if (grantedPocClientCName != null) {
					String chunks[] = grantedPocClientCName.split(":");
					subChunks = chunks[1].split("@");
					id = subChunks[0] + "_" + count;
				} else {
					subChunks = new String[] {"unknown"};
					id = "unknown" + "_" + count;
				}
				
				RecordedTalkburst recordedTalkburst = new RecordedTalkburst();
				recordedTalkburst.setId(id);
				recordedTalkburst.setEntityId(grantedPocClientCName);
				recordedTalkburst.setSessionPathID(recordedSessionData.getId());

				long timestamp = System.currentTimeMillis();
				Date resultdate = new Date(timestamp);
				SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddHHmmss"); 
				Date date = new Date(timestamp);

				if(currentRecordingInfo.getRecordEncryption())
					recordedTalkburst.setPath(simpleFormatter.format(date) + "_" + subChunks[0] + "." + "gwf");
				else
					recordedTalkburst.setPath(simpleFormatter.format(date) + "_" + subChunks[0] + "." + "wav");
				
				recordedTalkburst.setStartTimestamp(timestamp);
				recordedTalkburst.setEndTimestamp(timestamp);
				recordedTalkburst.setDirection(RecordedTalkburstDirectionType.INCOMING);
				recordedTalkburst.setUpgradingEmergencyInitiated(isEmergencyUpgradeInitiated);
				
				if(currentRecordingInfo.getRecordEncryption())
					recordedTalkburst.setFormat(RecordedTalkburstFormatType.GWF);
				else
					recordedTalkburst.setFormat(RecordedTalkburstFormatType.WAV);
					
				logger.debug("********************* path = " + sItems.getAbsoluteRecordingPath() + recordedTalkburst.getPath());			
				try {
					File file = new File(sItems.getAbsoluteRecordingPath() + recordedTalkburst.getPath());
					file.getParentFile().mkdirs(); // Create necessary folders					
				
					if (!session.isAmbientListening()) {					
						clearPreviousRecordingOutput(session);				
						if(sItems.isRecordingEnabled() && !isRecordingDisabledForAll()) {	
						
							if(currentRecordingInfo.getRecordEncryption())
								recordingOutput = new RecordingOutputStream(file); // Recording everything
							else
								recordingOutput = new WavRecordingOutputStream(file); // Recording everything
						
							streamMediaOutput = new StreamAudioOutput(recordingOutput);
						
							session.getMediaManager().removeAllStreamMediaOutput();
							session.addMediaOutput(streamMediaOutput);
							recordingOutputs.put(session, recordingOutput);
							streamMediaOutputs.put(session, streamMediaOutput);
						}
						sItems.setCurrentRecordedTalkburst(recordedTalkburst);
						sItems.setCurrentMediaOutput(streamMediaOutput);
					} // end of not in Ambient Listening
					
					recordedSessionData.addRecordedTalkburst(recordedTalkburst);
					
				} catch (Exception e) {
					
					logger.debug("EXCEPTION " + e.getClass() + " " + e.getMessage());
					e.printStackTrace();					
				}	
			}
		}
    }
	
	private void clearPreviousRecordingOutput(PocSession session) {
		
		// only this session's outputs: another session may be recording at the same time
		recordingOutput = recordingOutputs.remove(session);
		streamMediaOutput = streamMediaOutputs.remove(session);
		if(streamMediaOutput != null || recordingOutput != null) {
			try {
				streamMediaOutput.release();
			}catch (Exception e) {	
				logger.error("***Error releasing stream mediaoutput:" + e);
			}
			finally {
				streamMediaOutput = null;
			}		
			try {
				recordingOutput.close();	
			}
			catch (Exception e) {
				logger.error("***Error closing recording outputstream:" + e);
				e.printStackTrace();	
			}
			finally {
				recordingOutput = null;
			}
			logger.debug("****** nullified previous recording output");	
		}
	}
	
	@Override
	public void pocSessionSetActive(PocSession pocSession) {

	}

	@Override
	public void pocSessionSetDormant(PocSession pocSession) {

	}
	
    private String getRemoteUser(AdhocPocSessionOD session) {
    	
    	String remoteUser = null;
		
		User user = session.getOriginator();		
		if (user != null) {
			if (user.getUri().getUri().equals(session.getPocService().getSipService().getLocalUser().getUri().getUri())) {
				if (session.getInvitees() != null && session.getInvitees().length > 0) {
					remoteUser = session.getInvitees()[0].getUri().getUri();
				}
			} else {
				remoteUser = user.getUri().getUri();
			}
		}
		if (remoteUser != null) {
			logger.trace("Remote user=" + remoteUser);
		}
		else {
			logger.warn("Could not found remote user information");
		}
		return remoteUser;
	}
	
	/**
	 * Returns the current RecordingInfo object which includes information about the configuration of recordings for the logged user.
	 * @return  The current RecordingInfo object which includes information about the configuration of recordings for the logged user.
	 */
	public RecordingInfo getCurrentRecordingInfo() {
		
		return currentRecordingInfo;
	}

	/**
	 * Returns the current Recording path.
	 * @return Returns the current Recording path.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public String getCurrentRecordingPath() throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return currentRecordingInfo.getAbsolutePath();
	}
	
	/**
	 * Returns the current default Recording path. Returns path where the recordings for the user logged in will have to be written by default.
	 * @return Returns the current default Recording path.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public String getCurrentDefaultRecordingPath() throws RecordingException {

		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return recordingPersistenceManager.getRootElement().getDefaultAbsolutePath() + RecordingPersistenceManager.replaceForbiddenCharacters(currentRecordingInfo.getUserId()) + File.separatorChar;
	}

	/**
	 * Gets the current by default status of the recording feature. True if recordings enabled by default for the user specified.
	 * @return Gets the current by default status of the recording feature. True if recordings enabled by default for the user specified.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentRecordByDefault() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return currentRecordingInfo.getRecordByDefault();
	}
	
	/**
	 * Gets the current encrypted status of the recording feature. True if the recordings encryption is enabled for the user specified.
	 * @return Gets the current status of the recording encryption. True if recordings encryption enabled for the user specified.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentRecordEncryption() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return currentRecordingInfo.getRecordEncryption();
	}
	
	/**
	 * Gets the current status of the recording feature for disable all.
	 * @return Gets the current status of the recording feature for disable all.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentRecordDisabledForAll() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return currentRecordingInfo.getRecordDisabledForAll();
	}
	
	/**
	 * Gets the default value of the by default status of the recording feature. True if recordings enabled by default for new users.
	 * @return Gets the default value of the by default status of the recording feature. True if recordings enabled by default for new users.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentDefaultRecordByDefault() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return recordingPersistenceManager.getRootElement().getDefaultRecordByDefault();
	}
	
	/**
	 * Gets the default value of the recording encryption status of the recording feature. True if recordings encryption enabled by default for new users.
	 * @return Gets the default value of the by default status of the recording encryption. True if recordings encryption enabled by default for new users.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentDefaultRecordEncryptionDefault() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialitzed");
		}
		return recordingPersistenceManager.getRootElement().getDefaultRecordEncryption();
	}
	
	/**
	 * Gets the default value of the current status of disable all of the recording feature. True if recordings for disable all enabled by default for new users.
	 * @return Gets the default value of the current status of disable all of the recording feature. True if recordings for disable all enabled by default for new users.
	 * @throws RecordingException If the recording manager is not initialized
	 */ 
	public boolean getCurrentDefaultRecordDisabledForAll() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return recordingPersistenceManager.getRootElement().getDefaultRecordDisabledForAll();
	}
	
	/**
	 * Gets the recording status for the adhoc group calls.
	 * @return Gets the recording status for the adhoc group calls.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentRecordAdhocGroupCalls() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return currentRecordingInfo.getRecordAdhocGroupCalls();
	}
	
	/**
	 * Gets the default value for the recording status for the adhoc group calls.
	 * @return Gets the default recording status for the adhoc group calls.
	 * @throws RecordingException If the recording manager is not initialized
	 */
	public boolean getCurrentDefaultRecordAdhocGroupCalls() throws RecordingException {
		
		if (currentRecordingInfo == null) {
			throw new RecordingException("RecordingManager is not initialized");
		}
		return recordingPersistenceManager.getRootElement().getDefaultRecordAdhocGroupCalls();
	}

	/**
	 * Starts the timer that periodically saves the recordings persistence data.<br/>
	 * @param minutes The interval between the save operations done by the timer.<br/>
	 */
	public void startTimerToSavePersistenceData(int minutes) {
		
		recordingPersistenceManager.startTimerToSavePersistenceData(minutes);
	}
	
	/**
	 * Restarts the timer that periodically saves the recordings persistence data.<br/>
	 * @param minutes The interval between the save operations done by the timer.<br/>
	 */
	public void restartTimerToSavePersistenceData(int minutes) {
		
		recordingPersistenceManager.restartTimerToSavePersistenceData(minutes);
	}
	
	/**
	 * Stops the timers running
	 */
	public void stopPersistenceTimers() {
		
		recordingPersistenceManager.stopTimers();
	}
	
	@Override
	public void talkBurstParticipantCount(PocSession pocSession, Integer participantCount) {

	}
	
	public boolean isRecordingDisabledForAll() {
		
		boolean ret = true;
		
		try {
			ret = getCurrentRecordDisabledForAll();
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = true;
		}
			
		return ret;
	}

	@Override
	public void talkburstLimitByLicenseReached(PocSession pocSession, Integer limit) {
	
	}

	@Override
	public void videoInitiated(PocSession pocSession) {

	}

	@Override
	public void videoEnded(PocSession pocSession) {

	}

	@Override
	public void videoCalling(PocService pocService, PocSession videoSession, User remoteUser) {

	}
	
	@Override
	public void videoOrientationReceived(PocSession pocSession, Integer orientation, Long ssrc, String cryptoKey) {

	}

	@Override
	public void emergencyUpgrade(PocSession pocSession, String[] usersIds) {
		
	}

	@Override
	public void emergencyDowngrade(PocSession pocSession, String[] usersIds) {
		
	}
}
