/*
 * Transcodes EVRC speech through JNI methods backed by a library loaded when the class loads. A
 * load failure is only printed, so it surfaces later when the native methods are called. The
 * native state is shared: under the class lock, the first initTranscoder runs initCpp, later calls
 * only add to the count, and the dispose that finds the count at 1 destroys the state. encode and
 * decode also hold the class lock, and they return null while not initialized.
 */
package net.ralmevan.omasdk.omapoc.media;

import net.ralmevan.omasdk.configuration.xml.Codec;

public class EvrcTranscoder extends MediaTranscoder {
    
    private static int references = 0;
    
    private static boolean initialized = false;
    
    static {
        
        try {
            System.loadLibrary("evrc");
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (UnsatisfiedLinkError e2) {
            e2.printStackTrace();
        }
        
    }
    
    /** Configuration constructor*/
    public EvrcTranscoder(Codec conf) {
        super(conf);
    }
    
    
    public synchronized byte[] encode(byte[] speech, int off, int len){
        byte[] ret = null;
        
        // The class lock stops a dispose on another instance from destroying the native state in
        // the middle of this call.
        synchronized (EvrcTranscoder.class) {
            if(initialized) {
                
                ret = encodeSpeechPacketCpp(speech);
                
            }
        }
        return ret;
    }
    
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len){
        byte[] ret = null;
        
        synchronized (EvrcTranscoder.class) {
            if(initialized) {
                ret = decodeSpeechPacketCpp(rtpPayload);
            }
        }
        return ret;
    }
    
    
    public void initTranscoder(){
        synchronized (EvrcTranscoder.class) {
            if(!initialized) {
                initCpp(0,0,0,0,0,4,false,false);
                initialized = true;
            }
            references++;
        }
    }
    
    public void resetTranscoder(){
        synchronized (EvrcTranscoder.class) {
            resetCpp();
        }
    }
    
    
    public void disposeTranscoder(){
        synchronized (EvrcTranscoder.class) {
            // Because the check comes before the decrement, the call that takes the count from 1
            // to 0 destroys the state and lets initialization run again.
            if(references == 1) {
                destroyCpp();
                initialized = false;
            }
            references--;
        }
    }
    
    
    public native boolean initCpp(int max_encoder_dimming, int std_encoder_dimming, int min_encoder_dimming, int delta_encoder_dimming, int min_decoder_dimming, int max_decoder_dimming, boolean blanked , boolean muted);

    public native boolean resetCpp();
    public native boolean destroyCpp();

    public native byte[] encodeSpeechPacketCpp(byte[] speech);
    public native byte[] decodeSpeechPacketCpp(byte[] rtpPayload);
    
    
}
