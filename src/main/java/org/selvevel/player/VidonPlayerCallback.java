/*
 * Declares the playback event methods with the same names and parameters as the On-prefixed
 * methods in VidonPlayer, which does not implement this interface. The SEEK_STATE_ constants are
 * distinct int codes from 0 to 6, and OnPlayBackSeekState takes its state as a plain int.
 */
package org.selvevel.player;

public interface VidonPlayerCallback {
	public void OnMeidaPlayBackComplete();
	public void OnMeidaPlayBackStart();
	public void OnMeidaPlayBackStopped();
	public void OnMeidaPlayBackResumed();
	public void OnMeidaPlayBackPause();
	public void OnMeidaPlayBackSeek(int seekTime,int lastTime);
	public void OnPlayBackDecodeModeNotify(boolean isHwMode);
	public void OnPlayBackHwDecodeFailed();
	public void OnMeidaPlayBackFailed();
	public void OnPlayBackSeekState(int state);
	public void OnPlayBackOpenAC3();
	public void OnPlayBackOpenDTS();
	
	public static final int SEEK_STATE_NONE = 0;
	public static final int SEEK_STATE_CANNOT_SEEK = 1;
	public static final int SEEK_STATE_START = 2;
	public static final int SEEK_STATE_SUCCESSED = 3;
	public static final int SEEK_STATE_FAILED = 4;
	public static final int SEEK_STATE_GET_FIRST_AV_PACKET = 5;
	public static final int SEEK_STATE_DISPLAY_FIRST_PIC = 6;
}
