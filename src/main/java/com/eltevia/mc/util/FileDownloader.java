/*
 * Downloads one HTTP resource fully into memory in chunks. The constructor connects, requires a
 * 200 response and a positive length, and opens the input stream. The caller then calls read
 * repeatedly until it returns -1 or isComplete is true, and then takes the bytes with getData. The
 * stream and connection are released automatically at the end of data, once the declared length is
 * reached, or when a read fails.
 */
package com.eltevia.mc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	HttpURLConnection connection;
	InputStream input;
	
	byte[] buffer;
	ByteArrayOutputStream output;
	
	/**
	 * Declared body size from the response; the constructor guarantees it is positive.
	 */
	long contentLength = -1;
	long downloadedSize = 0;
	
	/**
	 * Throws IOException, after disconnecting, when the status is not 200 or no positive length
	 * can be found.
	 */
	public FileDownloader(String url, int readBufferSize) throws IOException{
		buffer = new byte[readBufferSize];
		connection =(HttpURLConnection) new URL(url).openConnection();
        
        int resultCode = connection.getResponseCode();
        if(resultCode != HttpURLConnection.HTTP_OK){
        	connection.disconnect();
        	throw new IOException("getResponseCode:"+resultCode);
        }
        
        contentLength = connection.getContentLength();
        DebugLog.logTab("contentLength(1):"+contentLength);
        // getContentLength gives -1 when the length is unknown, so the raw header is parsed as a
        // second attempt.
        if(contentLength <= 0){
        	
    		String hdrContentLength = connection.getHeaderField("Content-Length");
    		DebugLog.logTab("huc.getHeaderField(Content-Length):"+hdrContentLength);
    		contentLength = CommonUtil.parseLong(hdrContentLength);
        }
        
        DebugLog.logTab("contentLength(2):"+contentLength);
        if(contentLength <= 0){
        	connection.disconnect();
        	throw new IOException("Content-Length has No \ufffd\ufffd.\ufffd\ufffd");
        }
        
        // Starts at the smaller of the length and the read buffer, for example 4096 for a
        // 1,000,000-byte body with a 4096-byte buffer; the stream grows as data is written.
        output = new ByteArrayOutputStream((int)Math.min(contentLength, (long)buffer.length));
        
        input = connection.getInputStream();
	}
	public boolean isComplete() {
		return (contentLength == downloadedSize);
	}
	public long getContentLength() {
		return contentLength;
	}

	public long getDownloadedSize(){
		return downloadedSize;
	}
	public byte[] getData(){
		return (output==null) ? null: output.toByteArray();
	}
	
	/**
	 * Returns the bytes read by this call. Once release has cleared input, every further call
	 * returns -1 without touching the network.
	 */
	public long read() throws IOException {
		long readed = -1;
		if(input != null){
			try{
				readed = input.read(buffer);
			}catch(IOException e){
				release();
				throw e;
			}
			DebugLog.logTab("readed:"+downloadedSize);
			if(readed != -1){
				downloadedSize += readed;
				
				output.write(buffer, 0, (int)readed);

			}				
			// Releasing as soon as the declared length arrives means the caller's next read
			// returns -1 instead of blocking on the stream.
			if(readed == -1 || isComplete()){
				release();
			}
						
		}
		return readed;
	}	

	/**
	 * Errors from close are ignored so that the disconnect still runs; setting input to null is
	 * what marks the download finished for read.
	 */
	private void release(){
		try{
			input.close();
		}catch(IOException e){
		}
		input = null;
		connection.disconnect();
	}
}
