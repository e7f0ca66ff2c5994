/*
 * Wraps a native library named amrnb through JNA, converting little-endian 16-bit PCM bytes to and
 * from the sample arrays it uses. The library's init and destroy are shared by all instances. The
 * static reference count, changed under the class lock, makes the first initTranscoder initialize
 * the library and the last disposeTranscoder destroy it. encode and decode are synchronized per
 * instance because they reuse that instance's output buffers.
 */
package net.ralmevan.omasdk.omapoc.media;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.util.Hashtable;

import net.ralmevan.omasdk.configuration.xml.Codec;

public class AmrNbTranscoder extends MediaTranscoder {
    
    /**
     * Counts live users of the shared native state; it is guarded by the class lock.
     */
    public static int references = 0;
    
    private IAmrNblib lib;
    
    
    /**
     * Scratch output buffers for the native calls. Each result is copied into a new array, so the
     * caller never holds these buffers.
     */
    private byte[] byteBuffer = new byte[2048];
    private short[] shortBuffer = new short[2048];
    
    /** Configuration constructor*/
    public AmrNbTranscoder(Codec conf) {
        super(conf);
        // Both loads throw UnsatisfiedLinkError if the library cannot be found, and neither is
        // caught here, so construction fails.
        System.loadLibrary("amrnb");
        lib = (IAmrNblib)Native.loadLibrary("amrnb", IAmrNblib.class);
    }
    
    public AmrNbTranscoder(String codecName, int samplingFrequency, int speechFrameLength, int payloadType, int ptime, int maxptime, Hashtable<String, String> parameters) {
        super(codecName, samplingFrequency, speechFrameLength, payloadType, ptime, maxptime, parameters);
        System.loadLibrary("amrnb");
        lib = (IAmrNblib)Native.loadLibrary("amrnb", IAmrNblib.class);
    }
    
    
    // the native library is shared, so it is only initialized by the first user
    public void initTranscoder(){
        synchronized (AmrNbTranscoder.class) {
            if (references==0){
                lib.init();
            }
            references++;
        }
    }
    
    // and destroyed by the last one
    public void disposeTranscoder(){
        synchronized (AmrNbTranscoder.class) {
            references--;
            if (references==0){
                lib.destroy();
            }
        }
    }
    
    public void resetTranscoder(){
        lib.reset();
    }
    
    
    public interface IAmrNblib extends Library {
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
            // Example: bytes 0x34, 0x12 give sample 0x1234, and 320 bytes give 160 samples.
            inputBuffer[k++] = (short) (speech[i] & 0xFF | ((speech[i + 1] & 0xFF) << 8));
        }
        
        // The library returns the encoded byte count, and only that many bytes are copied to the
        // result.
        int outputSize = lib.encode(inputBuffer, inputBuffer.length, byteBuffer);
        
        byte[] result = new byte[outputSize];
        System.arraycopy(byteBuffer, 0, result, 0, outputSize);
        return result;
    }
    
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len){
        
        int outputSize = lib.decode(rtpPayload, len, shortBuffer);
        
        byte[] result = new byte[outputSize * 2];
        
        int k = 0;
        // Each sample is written low byte first, so 0x1234 becomes 0x34, 0x12, and the result is
        // twice the sample count in bytes.
        for(int i = 0; i < outputSize; i++) {
            result[k++] = (byte) (shortBuffer[i] & 0xFF);
            result[k++] = (byte) ((shortBuffer[i] >> 8) & 0xFF);
        }
        return result;
    }
    
    /**
     * Fixed at 8000 Hz, whatever was passed to the constructor.
     */
    public int getSamplingFrequency(){
        return 8000;
    }
    
    public int getPtime(){
        return 100;
    }
}
