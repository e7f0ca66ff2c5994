/*
 * Hands out integer slot ids for a pool of native AMR codec instances and tracks how many users
 * share each slot. Loading the class logs memory figures, tries to load five native libraries in
 * turn, and then sets MAX_CODECS to 10. Each load failure is printed and swallowed, so the
 * remaining loads and the assignment still run. initializeAmrTranscoders must be called before
 * getAudioTranscoderId or releaseAudioTranscoderId, because it creates the usage array they index.
 */
package net.ralmevan.omasdk.omapoc.media;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AmrCodecsManager {
    private static Logger logger = LogManager.getLogger(AmrCodecsManager.class.getName());
    /**
     * Stays 0 until the static initializer finishes, then becomes 10. AmrTranscoder uses it as the
     * pool size.
     */
    public static int MAX_CODECS=0;
    private static AmrCodecsManager instance=null;
    
    public AmrCodecsManager(){
        logger.info("AMRCodecsManager: newInstance");
    }
    
    static {
        logger.info("AmrCodecsManager: OS: " + System.getProperty("os.name")+" totalMemory:"+Runtime.getRuntime().totalMemory()+" maxSize:"+Runtime.getRuntime().maxMemory()+" freeSize:"+Runtime.getRuntime().freeMemory());
        
        
        try {
            System.loadLibrary("sp_dll_exp");
            logger.info("sp_dll_exp loaded");
        }catch(SecurityException e1){
            System.err.println("AmrCodecsManager:failed loading sp_dll_exp: SecurityException");
            e1.printStackTrace();
        }catch(UnsatisfiedLinkError e2){
            System.err.println("AmrCodecsManager:failed loading sp_dll_exp: UnsatisifedLink");
            e2.printStackTrace();
        }
        
        
                
        try {
            System.loadLibrary("pocon_dll");
            logger.info("AmrCodecsManager:pocon loaded");
        }catch(SecurityException e1){
            logger.error("AmrCodecsManager:failed loading pocon");
            e1.printStackTrace();
        }catch(UnsatisfiedLinkError e2){
            logger.error("AmrCodecsManager:failed loading pocon");
            e2.printStackTrace();
        }
        
              
        try {
            System.loadLibrary("libgcc_s_dw2-1");
            logger.info("AmrCodecsManager:libgcc_s_dw2-1");
        }catch(SecurityException e1){
            logger.error("AmrCodecsManager:failed loading libgcc_s_dw2-1");
            e1.printStackTrace();
        }catch(UnsatisfiedLinkError e2){
            logger.error("AmrCodecsManager:failed loading libgcc_s_dw2-1");
            e2.printStackTrace();
        }
        
              
        try {
            System.loadLibrary("libstdc++-6");
            System.out.println("AmrCodecsManager:libstdc loaded");
        }catch(SecurityException e1){
            logger.error("AmrCodecsManager:failed loading libstdc++-6");
            e1.printStackTrace();
        }catch(UnsatisfiedLinkError e2){
            logger.error("AmrCodecsManager:failed loading libstdc++-6");
            e2.printStackTrace();
        }
        
        
        
        try {
            System.loadLibrary("omapocsdk_n");
            System.out.println("AmrCodecsManager:omapocsdk_n loaded");
        }catch(SecurityException e1){
            e1.printStackTrace();
        }catch(UnsatisfiedLinkError e2){
            e2.printStackTrace();
            System.err.println("AmrCodecsManager:failed loading omapocsdk_n");
        }
        
        MAX_CODECS=10;
     
       
    }
    
    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AmrCodecsManager getInstance(){
        if(instance==null){
            instance = new AmrCodecsManager();
        }
        return instance;
    }
    
    
    
    private int maxAllowedSimSessions = 0;
    /**
     * Slot id freed by the most recent release, or -1 when no freed slot is waiting to be reused.
     */
    private int lastCodecReleased = -1;
    /**
     * Per-slot user counts; null until initializeAmrTranscoders runs.
     */
    private int[] codecsInUse = null;
    
    
    /**
     * Resets every count to zero and forgets any pending released slot. The array length equals
     * maxAllowedSimSessions, which is also the count at which the scan in getAudioTranscoderId
     * stops handing out a slot.
     */
    public void initializeAmrTranscoders(int maxAllowedSimSessions) {
        this.maxAllowedSimSessions = maxAllowedSimSessions;
        codecsInUse = new int[this.maxAllowedSimSessions];
        for(int i = 0; i < codecsInUse.length; i++) {
            codecsInUse[i] = 0;
        }
        lastCodecReleased = -1;
    }
    
    public synchronized int getAudioTranscoderId() {
        // A just-released slot is handed back first, and the marker is cleared so that slot is
        // given out only once.
        if(lastCodecReleased > -1) {
            codecsInUse[lastCodecReleased]++;
            int id = lastCodecReleased;
            lastCodecReleased = -1;
            return id;
        }
        // Otherwise the outer loop looks for a count of 0, then 1, and so on, so the least-used
        // slot with the lowest index wins; for example, counts [1,0,1] yield slot 1. It returns -1
        // when every count has reached maxAllowedSimSessions, or at once when that value is 0.
        for(int n = 0; n < maxAllowedSimSessions; n++) {
            for(int i = 0; i < codecsInUse.length; i++) {
                if(codecsInUse[i] == n) {
                    codecsInUse[i]++;
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * The id must be one this manager handed out. The slot is remembered so the next request
     * reuses it.
     */
    public synchronized void releaseAudioTranscoderId(int codecIdInUse) {
        codecsInUse[codecIdInUse]--;
        lastCodecReleased = codecIdInUse;
    }
    
}
