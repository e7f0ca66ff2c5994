/*
 * Wraps a native library named amrwb through JNA, with the same little-endian PCM conversion as
 * the narrowband wrapper but with 8192-element scratch buffers. Each instance calls the library's
 * init and destroy directly, and the static count is incremented by each initTranscoder. Sampling
 * frequency and ptime come from the superclass.
 */
package net.ralmevan.omasdk.omapoc.media;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.util.HashMap;
import java.util.Hashtable;

import net.ralmevan.omasdk.configuration.xml.Codec;

public class AmrWbTranscoder extends MediaTranscoder {
    public static int references = 0;
    private IAmrWblib lib;
    
    private byte[] byteBuffer = new byte[8192];
    private short[] shortBuffer = new short[8192];
    
    /** Configuration constructor*/
    public AmrWbTranscoder(Codec conf) {
        super(conf);
                 
        HashMap<String, Integer> options = new HashMap<String, Integer>();
        
        // Passes open flags of 0 and the current reference count, as an extra option, to
        // Native.load.
        options.put(Library.OPTION_OPEN_FLAGS, new Integer(0));
        options.put("ignored-option", new Integer(references));
        lib = (IAmrWblib)Native.load("amrwb", IAmrWblib.class, options);
    }
    
    public AmrWbTranscoder(String codecName, int samplingFrequency, int speechFrameLength, int payloadType, int ptime, int maxptime, Hashtable<String, String> parameters) {
        super(codecName, samplingFrequency, speechFrameLength, payloadType, ptime, maxptime, parameters);
        
        HashMap<String, Integer> options = new HashMap<String, Integer>();
        
        options.put(Library.OPTION_OPEN_FLAGS, new Integer(0));
        options.put("ignored-option", new Integer(references));
        lib = (IAmrWblib)Native.load("amrwb", IAmrWblib.class);
    }
    
    
    public void initTranscoder(){
        // Runs for every instance, not only the first, because no shared count gates it.
        lib.init();
        references++;
    }
    
    public void disposeTranscoder(){
        lib.destroy();
    }
    
    public void resetTranscoder(){
        lib.reset();
    }
    
    
    public interface IAmrWblib extends Library{
        
        void init();
        
        void destroy();
        
        void reset();
        
        int encode(short[] speech, int speechLength, byte[] bitstream);
        
        int decode(byte[] bitstream, int bitstreamLength, short[] speech);
    }
    
    
    
    public synchronized byte[] encode(byte[] speech, int off, int len){
        
        short[] inputBuffer = new short[len / 2];
        int k = 0;
        
        // little-endian 16-bit PCM bytes to samples
        for(int i = 0; i < len; i += 2) {
            // Example: bytes 0x34, 0x12 become sample 0x1234, so len bytes give len/2 samples.
            inputBuffer[k++] = (short) (speech[i] & 0xFF | ((speech[i + 1] & 0xFF) << 8));
        }
        
        // The returned count is the number of encoded bytes in byteBuffer, and only those bytes
        // are copied out.
        int outputSize = lib.encode(inputBuffer, inputBuffer.length, byteBuffer);
        
        byte[] result = new byte[outputSize];
        System.arraycopy(byteBuffer, 0, result, 0, outputSize);
        return result;
    }
    
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len){
        
        int outputSize = lib.decode(rtpPayload, len, shortBuffer);
        
        byte[] result = new byte[outputSize * 2];
        
        int k = 0;
        // Written low byte first, so each decoded sample adds two bytes; 160 samples give 320
        // bytes.
        for(int i = 0; i < outputSize; i++) {
            result[k++] = (byte) (shortBuffer[i] & 0xFF);
            result[k++] = (byte) ((shortBuffer[i] >> 8) & 0xFF);
        }
        return result;
    }
    
    /**
     * Unlike the narrowband wrapper, returns the superclass value rather than a constant.
     */
    public int getSamplingFrequency(){
        return super.getSamplingFrequency();
    }
    
    public int getPtime(){
        return super.getPtime();
    }
}
