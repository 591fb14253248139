/*
 * Callbacks from SocketConnection for connect success, received bytes and errors.
 */
package com.eltevia.mc.net2;

public interface SocketListener {
  void onConnected(Object attachment);
  void onData(byte[] data);
  void onError(int errCode, Object attachment);
}
