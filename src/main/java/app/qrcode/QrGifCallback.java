/*
 * Receives notice when GIF building starts and the finished GIF bytes.
 */
package app.qrcode;

public interface QrGifCallback {
	
	void onStarted();
	void onFinished(byte[] gif);

}
