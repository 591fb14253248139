/*
 * Owns the raw TCP socket and its three workers: a reader thread that polls the input stream, a
 * byte worker that hands received bytes back through onData, and a packet queue that takes
 * outgoing data from send. A SocketConnector opens the socket in the background and reports
 * through onConnectionResult, which starts the workers and then notifies the SocketListener.
 * reconnect closes the socket and reconnects to the last host and port while keeping queued data;
 * disconnect stops every worker and closes the socket.
 */
package com.eltevia.mc.net2;

import android.content.Context;

import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class SocketConnection implements ConnectionListener, DataListener, Runnable {
  
  private String TAG = SocketConnection.class.getSimpleName();
  private String host = null;
  private int port = 80;
  private Context context = null;
  private SocketListener listener = null;
  private Socket socket = null;
  private Thread thread = null;
  private boolean running = false;
  /**
   * Set by reconnect for one connect call so the queues are not cleared; connect resets it.
   */
  private boolean connecting = false;
  private ObjectQueueWorker packetQueue = null;
  /**
   * Bytes read by run are queued here, and this object is the worker's listener.
   */
  private ByteQueueWorker processor = null;
  private BufferedInputStream inputStream;
  private BufferedOutputStream outputStream;
  
  private SocketConnector connector = null;
  
  public SocketConnection() {
    packetQueue = new ObjectQueueWorker();
    processor = new ByteQueueWorker();
    if (processor != null) {
    	processor.setListener(this);
    }
  }
  
  public SocketConnection(Context context) {
	this();
	this.context = context;  
  }
  
  /**
   * Lazily wraps the socket's input stream. Returns true whenever a stream exists, even if the
   * socket reports not connected, which is only logged; false when there is no socket or the
   * stream could not be made.
   */
  private boolean ensureInputStream()
  {
	  boolean ret = false;
	  if ( socket == null ) {
		  DebugLog.errorSocket1(TAG, "isValidInputStream() mSocket null");
	  }
	  else
	  {
		  boolean b = socket.isConnected();
		  if ( b == false )
		  {
			  DebugLog.errorSocket1(TAG, "isValidInputStream() not connected");
		  }
		  if (inputStream == null)
		  {
			  try {
				inputStream = new BufferedInputStream(socket.getInputStream());
			  } catch (IOException e) {
				e.printStackTrace();
			  }
		  }
		  
		  if ( inputStream == null ) {
			  DebugLog.errorSocket2(TAG, "isValidInputStream() inputStream null");
		  }
		  else 
		  {
			  ret = true;
		  }
	  }
	  return ret;
  }
  
  public void setListener(SocketListener listener) {
    this.listener = listener;
  }
  
  /**
   * Only queues the data on packetQueue; nothing is written on the caller's thread.
   */
  public void send(Object data){
    packetQueue.enqueue(data);
  }
  
  protected void setSocket(Socket socket){
    this.socket = socket;
  }
  
  @Override
  public void onConnectionResult(Socket socket, int result, Object attachment) {
    // 200 marks success. The workers start before the listener is told, so the login that
    // ConnectionManager sends from onConnected is queued on a running packet queue.
    if(result == 200) {
      DebugLog.debugSocket1(TAG, "onConnect() SUCCESS");
      // socket 을 생성했으므로 연다.
      setSocket(socket);
      startThreads();
      
      if (listener != null) {
        listener.onConnected(attachment);
      }
    } else {
      // socket 에러처리
      DebugLog.errorSocket1(TAG, "onConnect() err: " + result);
      if (listener != null) {
        listener.onError(result, attachment);
      }
    }
  }
  
  @Override
  public void onData(byte[] data) {
    if (listener != null) {
    	listener.onData(data);
    }
  }
  
  public boolean reconnect()
  {
	  // Closing first makes isSocketConnected false, otherwise connect would see the old socket
	  // and return early.
	  closeSocket();
	  connecting = true;
	  return connect(host, port);
  }
  
  public boolean connect(String host, int port){
	  // Without wifi or mobile it returns false and keeps the old host and port.
	  if ( NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context) ) {
		  // True is returned both when already connected and when a connector was started; the
		  // real result arrives later through onConnectionResult.
		  boolean ret = true;
		  this.host = host;
		  this.port = port;
		  
		  if ( isSocketConnected() ) {
			  DebugLog.debugSocket1(TAG, "connect(), already connected return");
		  }
		  else {
			  if ( connector != null ) {
				  // Any pending connector is stopped so two attempts never race to set the socket.
				  connector.stop();
			  }
			  connector = null;
			  if(connector == null) {
				  connector = new SocketConnector(context, this.host, this.port);
				  if(connector != null) {
					  connector.setListener(this);
					  
					  // A fresh connect drops queued outgoing packets and unprocessed bytes, while
					  // a reconnect keeps them.
					  if ( connecting == false ) {
						  packetQueue.clear();
						  processor.clear();
					  }
					  else {
						  connecting = false;
					  }
					  connector.start();
				  }
			  }
		  }
		  return ret;
	  }
	  return false;
  }

  protected void closeSocket()
  {
	  if (socket != null) {
			try {
				socket.shutdownInput();
			} catch (SocketException e) {
			} catch ( Exception e ) {
			} finally {
				try {
					socket.shutdownInput();
				} catch ( Exception e ) {
				}
			}
	  }
	  if (socket != null) {
			try {
				socket.shutdownOutput();
			} catch (SocketException e) {
			} catch ( Exception e ) {
			} finally {
				try {
					socket.shutdownOutput();
				} catch ( Exception e ) {
				}
			}
	  }
		if ( inputStream != null ) {
			try {
				inputStream.close();
			} catch (SocketException e) {
			} catch ( Exception e ) {
			} finally {
				try {
					inputStream.close();
				} catch ( Exception e ) {
				}
			}
			// The streams are nulled so ensureInputStream and write build new ones on the next
			// socket.
			inputStream = null;
		}
		if ( outputStream != null ) {
			try {
				outputStream.close();
			} catch (SocketException e) {
			} catch ( Exception e ) {
			} finally {
				try {
					outputStream.close();
				} catch ( Exception e ) {
				}
			}
			outputStream = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (SocketException e) {
			} catch ( Exception e ) {
			} finally {
				try {
					socket.close();
				} catch ( Exception e ) {
				}
			}
		}
		socket = null;
  }

  public void write(Object data) {
	// Data is silently dropped when there is no network or no socket, and an IOException is only
	// printed.
	if ( NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context) ) {
		// The cast means only byte arrays may be passed in through send.
		byte[] data2 = (byte[]) data;	
		if ( outputStream == null )
		{
			try {
				if ( socket == null )
				{
					return;
				}
				outputStream = new BufferedOutputStream(socket.getOutputStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    try {
			outputStream.write(data2);
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
  }
  
  protected boolean isSocketConnected() {
    return socket != null ? socket.isConnected() : false;
  }

  protected void startThreads() {
    running = true;

    // A new Thread is built only when the field is null; stopThreads nulls it, since a finished
    // thread cannot be started again.
    if(thread == null) {
      String t = TAG + CommonUtil.getCurrentTime("HHmmss");
      thread = new Thread(this, t);
    }
    if(thread != null) {
      if(!thread.isAlive()) {
        thread.start();
      }
    }
    if(packetQueue != null) {
      // The workers are started only if not already running, so repeated successful connects do
      // not start duplicates.
      if(!packetQueue.isRunning()) {
        packetQueue.start(this);
      }
    }
    if(processor != null) {
      if(!processor.isRunning()) {
        processor.start(this);
      }
    }
  }

  public void disconnect() {
    stopThreads();
  }

  protected void stopThreads() {
    // Clearing running ends the reader loop, and the interrupt cuts short its 500 ms sleep.
    running = false;

    if(thread != null) {
      thread.interrupt();
      thread = null;
    }
    if(packetQueue != null) {
      packetQueue.stop();
    }
    if(processor != null) {
      processor.stop();
    }
    if ( connector != null ) {
    	connector.stop();
    }
    closeSocket();
  }
  
  protected byte[] readAvailable() {
	    byte[] buf = null;
	    int buffer_size = 0;
	    if ( ensureInputStream() == false )
	    {
	    	DebugLog.errorSocket1(TAG, "receive()  ## InvalidInputStream ##");
	    	return buf;
	    }
	    
	    try {
	    	if ( inputStream == null )
	    	{
	    		DebugLog.errorSocket1(TAG, "receive()  ## input null ##");
	    		return buf;
	    	}
	    	// available tells how many bytes can be read now, so the poll takes only what has
	    	// arrived; 0 yields null.
	    	buffer_size = inputStream.available();
	    	if ( buffer_size > 0 )
	    	{
	    		DebugLog.debugSocket1(TAG, "buffer size : " + buffer_size);
	    	}
	    }
	    catch (IOException e)
	    {
	    	DebugLog.errorSocket1(TAG, "receive()  IOException : " + e);
	    	return buf;
	    }

		if ( buffer_size == 0 ) {
			return buf;
		}
	    buf = new byte[buffer_size];
	    try {
	    	inputStream.read(buf, 0, buf.length);
		} catch (IOException e) {
			e.printStackTrace();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	    return buf;
	}

  @Override
  public void run() {
    while(running) {
      byte[] receive = readAvailable();
      // Null means nothing to read or no usable stream, and the thread sleeps 500 ms before
      // polling again.
      if ( receive == null ) {
      	try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
           continue;
        }
        processor.enqueue(receive);
    }
    DebugLog.errorSocket1(TAG, "run()  ## OUT ##");
  }
}
