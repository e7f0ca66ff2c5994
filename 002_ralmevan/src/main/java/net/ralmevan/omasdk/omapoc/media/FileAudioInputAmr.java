/*
 * Reads an already-encoded audio file made of chunks, each preceded by its byte count, and returns
 * one chunk per read without transcoding. When the stream ends, it closes and reopens the file and
 * throws EndOfSpeechItemException, so the next read starts again at the first chunk. Each chunk is
 * also copied to the mirror stream if one is set. The size of each returned chunk is set by its
 * length prefix.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileAudioInputAmr extends MediaInput {
    
    private static Logger logger = LogManager.getLogger(FileAudioInputAmr.class.getName());
    
    
    private PocSession session;
    
    private File inputFile;
    
    
    private FileInputStream fis;
    
    private AudioFormat inputAudioFormat = new AudioFormat(8000, 16, 1, true, false);
    
    private boolean initialized = false;
    
    public FileAudioInputAmr(PocSession session, File inputFile) {
        super(session);
        this.session = session;
        this.inputFile = inputFile;
    }
    
    @Override
	public int getType(){
		return 2;
    }
    
    @Override
	public synchronized void initialize() throws MediaException {
        
        try {
            // Only opens the file. It can be called again after release, which read does at end of
            // file.
            this.fis = new FileInputStream(inputFile);
        } catch (FileNotFoundException e) {
            String errorMessage = "File '" + inputFile.getName() + "' not found!";
            throw new MediaException(errorMessage, e);
        }
        
        initialized = true;
        
    }
    
    @Override
	public synchronized boolean isInitialized() {
        return initialized;
    }
    
    @Override
	public synchronized void pause() {
    }
    
    @Override
	public synchronized void resume() {
    }
    
    
    @Override
	public synchronized byte[] read(byte[] data, int offset, int len) throws EndOfSpeechItemException, MediaException {
        int l = 0;
        
        byte[] result = null;
        
        if(this.fis != null) {
            
            try {
                // each chunk is prefixed with its length as 2 little-endian bytes
                byte[] dLength = new byte[2];
                l = this.fis.read(dLength);
                if(l >= 0){
                    // Example: length bytes 0x20, 0x00 give 32. The largest chunk a prefix can
                    // announce is 65535 bytes.
                    int length = ((dLength[1] & 0xFF) << 8) + (dLength[0] & 0xFF);
                    result = new byte[length];
                    // If the file ends right after a prefix, this read returns -1 and takes the
                    // end-of-item path. A zero length gives an empty chunk.
                    l = this.fis.read(result, 0, length);
                }
            } catch (IOException e) {
                throw new MediaException("An IO error occured while reading in an audio file!" + e.getMessage());
            } catch(Exception e) {
                throw new MediaException("Another type of exception happened!" + e.getMessage());
            }
            
            if(l == -1) {
                // end of stream -> reopen the file and signal the end of the speech item
                try {
                    // release nulls the stream and clears initialized before initialize reopens
                    // the file. A failed reopen throws a MediaException instead of the end-of-item
                    // signal.
                    release();
                } catch (IOException e) {
                    throw new MediaException("", e);
                }
                
                initialize();
                throw new EndOfSpeechItemException("End of input stream");
                
            }
            
            
            if(this.mirrorStream != null) {
                try {
                    // Mirrors the chunk just read in result.
                    this.mirrorStream.write(result, 0, l);
                } catch (IOException e) {
                    throw new MediaException("Error while copying audio to mirror OutputStream!", e);
                } catch(Exception e) {
                    throw new MediaException("Another type of exception happened!" + e.getMessage());
                }
            }
            
            
        }
        
        // the file already holds encoded data, so no transcoder is used
        return result;
        
    }
    
    
    
    @Override
	public synchronized void release() throws IOException {
        // Closing and nulling the stream makes a later read return null until initialize runs
        // again.
        if(this.fis != null) {
            this.fis.close();
            this.fis = null;
        }
        this.initialized = false;
    }
    
    
}
