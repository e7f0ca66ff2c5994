/*
 * Transcodes AMR speech through native JNI methods whose state is shared by all instances. The
 * static initialized flag and reference count are changed under the class lock. The first
 * initTranscoder chooses the payload operation mode from the octet-align parameter and sizes
 * AmrCodecsManager and the native codec pool from AmrCodecsManager.MAX_CODECS; every call then
 * takes a slot id from the manager. encode and decode use that slot's native codec when one was
 * granted and a default native path otherwise, and they return null while the shared state is not
 * initialized. disposeTranscoder gives the slot back, and the last call destroys the native state.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.util.Hashtable;

import net.ralmevan.omasdk.configuration.xml.Codec;

public class AmrTranscoder extends MediaTranscoder {
    
    /**
     * Slot from AmrCodecsManager, or -1 before initTranscoder runs or when the manager had no slot
     * left.
     */
    private int codecIdInUse = -1;
    
    public static final int DEFAULT_SAMPLING_FREQUENCY = 8000;
    
    /**
     * With the 8000 Hz default this makes a 160-sample frame, which is 320 bytes of 16-bit PCM and
     * the divisor used by encode.
     */
    public static final int DEFAULT_SPEECH_FRAME_BLOCK_DURATION = 20; //msec
    
    public static int references = 0;
    
    /**
     * Shared by all instances; true between the first initTranscoder and the last
     * disposeTranscoder.
     */
    public static boolean initialized = false;
    
    private OperationMode operationMode = OperationMode.OCTET_ALIGNED_OPERATION_MODE;
    
    /** Configuration constructor*/
    public AmrTranscoder(Codec conf) {
        super(conf);
        
    }
    
    public AmrTranscoder(String codecName, int samplingFrequency, int speechFrameLength, int payloadType, int ptime, int maxptime, Hashtable<String, String> parameters) {
        super(codecName, samplingFrequency, speechFrameLength, payloadType, ptime, maxptime, parameters);
        
    }
    
    
    public synchronized byte[] encode(byte[] speech, int off, int len){
        byte[] ret = null;
        
        if(initialized) {
            // Counts whole 320-byte frames only; for example, len 1000 gives 3.
            int framesNumber = len / 320;
            
            if(codecIdInUse > -1) {
                ret = this.encodeAMRSpeechPacketForEncoderCpp(speech, framesNumber, codecIdInUse);
            }
            else {
                ret = this.encodeAMRSpeechPacketCpp(speech, framesNumber);
            }
            
        }
        return ret;
    }
    
    /**
     * Lets the caller pick the native encoder slot directly instead of the one granted by
     * initTranscoder.
     */
    public synchronized byte[] encode(byte[] speech, int off, int len, int encoderId){
        byte[] ret = null;
        
        if(initialized) {
            int framesNumber = len / 320;
            ret = encodeAMRSpeechPacketForEncoderCpp(speech, framesNumber, encoderId);
        }
        return ret;
    }
    
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len){
        byte[] ret = null;
        
        if(initialized) {
            if(len == 0){
                return null;
            }
            
            // As in encode, a granted slot selects its own native decoder.
            if(codecIdInUse > -1) {
                ret = decodeAMRSpeechPacketForDecoderCpp(rtpPayload, codecIdInUse);
            }
            else {
                ret = decodeAMRSpeechPacketCpp(rtpPayload);
            }
        }
        return ret;
    }
    
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len, int decoderId){
        byte[] ret = null;
        
        if(initialized) {
            if(len == 0){
                return null;
            }
            
            ret = decodeAMRSpeechPacketForDecoderCpp(rtpPayload, decoderId);
        }
        return ret;
    }
    
    
    
    /**
     * The native side is switched before the Java field, so getOperationMode reports a mode only
     * after the native call has returned.
     */
    public void setOperationMode(OperationMode operationMode){
        setOperationModeCpp(operationMode.getValue());
        this.operationMode = operationMode;
    }
    
    
    public OperationMode getOperationMode(){
        return this.operationMode;
    }
    
    
    public void initTranscoder(){
        initTranscoder(AmrCodecsManager.MAX_CODECS);
    }
    
    public void initTranscoder(int numTranscoders){
        synchronized (AmrTranscoder.class) {
            if(!initialized) {
            
                // Any value other than "1", or a missing parameter, selects the
                // bandwidth-efficient mode.
                String octetAlign = getCodecSpecificParameter("octet-align");
            
                if((octetAlign != null) && (octetAlign.equals("1"))) {
                    this.setOperationMode(OperationMode.OCTET_ALIGNED_OPERATION_MODE);
                }
                else {
                    this.setOperationMode(OperationMode.BANDWIDTH_EFFICIENT_OPERATION_MODE);
                }
            
                // The manager's usage array and the native pool are sized from the same MAX_CODECS
                // value.
                AmrCodecsManager.getInstance().initializeAmrTranscoders(AmrCodecsManager.MAX_CODECS);
            
                initMultipleCodecsCpp(AmrCodecsManager.MAX_CODECS);
            
                initialized = true;
            }
            // Every call is counted and given a slot, even when the shared state already existed.
            references++;
            codecIdInUse = AmrCodecsManager.getInstance().getAudioTranscoderId();
        }
    }
    
    
    public void resetTranscoder(){
        resetCpp();
    }
    
    /**
     * The slot is released before the count drops; with codecIdInUse at -1 there is no slot to release.
     */
    public void disposeTranscoder(){
        synchronized (AmrTranscoder.class) {
            if(codecIdInUse > -1) {
                AmrCodecsManager.getInstance().releaseAudioTranscoderId(codecIdInUse);
            }
            // The check comes before the decrement, so the call that takes the count from 1 to 0
            // destroys the native state and clears initialized. This lets a later initTranscoder
            // set the state up again.
            if(references == 1) {
                destroyCpp();
                initialized = false;
            }
            references--;
        }
    }
    
    
    
    
    private native boolean initCpp();
    
    private native boolean initMultipleEncDecCpp(int encodersCount, int decodersCount);
    
    private native boolean initMultipleCodecsCpp(int codecsCount);
    
    private native boolean resetCpp();
    
    private native boolean destroyCpp();
    
    private native byte[] encodeAMRSpeechPacketCpp(byte[] speech, int framesNumber);
    
    private native byte[] encodeAMRSpeechPacketForEncoderCpp(byte[] speech, int framesNumber, int encoderIndex);
    
    
    private native void setOperationModeCpp(int operationMMode);
    
    
    private native byte[] decodeAMRSpeechPacketCpp(byte[] rtpPayload);
    
    private native byte[] decodeAMRSpeechPacketForDecoderCpp(byte[] rtpPayload, int decoderIndex);
    
    
    
    public static class OperationMode {
        
        private int value;
        private String title;
        
        
        public static OperationMode BANDWIDTH_EFFICIENT_OPERATION_MODE = new OperationMode(0, "bandwidth-efficient");
        
        public static OperationMode OCTET_ALIGNED_OPERATION_MODE = new OperationMode(1, "octet-aligned");
        
        
        private OperationMode(int value, String title){
            this.value = value;
            this.title = title;
        }
        
        /**
         * Maps 1 to the octet-aligned mode and 0 to the bandwidth-efficient mode; any other value
         * returns null.
         */
        public static OperationMode parse(int operationModeValue){
            if(operationModeValue == OCTET_ALIGNED_OPERATION_MODE.getValue()){
                return OCTET_ALIGNED_OPERATION_MODE;
            }
            else if(operationModeValue == BANDWIDTH_EFFICIENT_OPERATION_MODE.getValue()){
                return BANDWIDTH_EFFICIENT_OPERATION_MODE;
            }
            else{
                return null;
            }
        }
        
        @Override
        public String toString(){
            return title;
        }
        
        
        /**
         * Compares by numeric value. Because it is an overload taking OperationMode rather than
         * Object, it is chosen only when the argument's static type is OperationMode.
         */
        public boolean equals(OperationMode opMode){
            if(this.value == opMode.value){
                return true;
            }
            else{
                return false;
            }
        }
        
        /**
         * The int handed to setOperationModeCpp.
         */
        int getValue(){
            return value;
        }
    }
    
}
