/*
 * Wraps a native player behind Java methods. The static block loads three native libraries when
 * the class is initialized, the constructor calls ntSetup, and nearly all playback work goes
 * through the nt-prefixed native methods. setDisplay hands the holder's Surface to native code and
 * then applies keep-screen-on to the holder. The On-prefixed methods log each event, and only
 * start, complete and stopped change bStarted.
 */
package org.selvevel.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VidonPlayer {

	public static final String TAG = "VidonPlayer";

	/**
	 * True between a start event and the next complete or stopped event. It starts false and is
	 * set nowhere else in this class.
	 */
	public boolean bStarted = false;

	public static class PlayBackConfigs {
		public boolean isBreakpointPlay = false;
	}
	
	/**
	 * Holds one flag, false by default, which this class never reads.
	 */
	public PlayBackConfigs mConfig = new PlayBackConfigs();

	private SurfaceHolder mSurfaceHolder;
	private MediaPlayer mMediaPlayer;
	/**
	 * Both flags start true and this class never changes them, so updateSurfaceScreenOn always
	 * requests keep-screen-on for a non-null holder.
	 */
	private boolean mScreenOnWhilePlaying = true;
	private boolean mStayAwake = true;

	/**
	 * Applies the combined flags to the current holder. With no holder it does nothing, so the
	 * flags only take effect once setDisplay supplies one.
	 */
	private void updateSurfaceScreenOn() {
		if (mSurfaceHolder != null) {
			Log.i(TAG , "mScreenOnWhilePlaying" + mScreenOnWhilePlaying + "mStayAwake" + mStayAwake) ;
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}
	}

	static {
		// The libraries load in this order when the class initializes. If any one fails, class
		// initialization fails with an UnsatisfiedLinkError and no native method can be called.
		System.loadLibrary("vtx");
		System.loadLibrary("plcore");
		System.loadLibrary("vidonplayer");
	}

	public VidonPlayer() {
		// Runs once per instance, always after the static block has loaded the libraries.
		ntSetup();
	}

	/**
	 * A null holder passes a null Surface to native code and leaves the holder field null, so
	 * keep-screen-on is not touched.
	 */
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		Surface surface;
		if (sh != null) {
			surface = sh.getSurface();
		} else {
			surface = null;
		}
		ntSetVideoSurface(surface);
		updateSurfaceScreenOn();
	}

	// Player Call BACK
	public void OnMeidaPlayBackComplete() {
		Log.i(TAG, "Plcore OnMeidaPlayBackComplete");
		bStarted = false;
	}

	public void OnMeidaPlayBackStart() {
		Log.i(TAG, "Plcore OnMeidaPlayBackStart");
		bStarted = true;
	}

	public void OnMeidaPlayBackStopped() {
		Log.i(TAG, "Plcore OnMeidaPlayBackStopped");
		bStarted = false;
	}

	public void OnMeidaPlayBackResumed() {
		Log.i(TAG, "Plcore OnMeidaPlayBackResumed");
	}

	public void OnMeidaPlayBackPause() {
		Log.i(TAG, "Plcore OnMeidaPlayBackPause");
	}

	public void OnMeidaPlayBackSeek(int seekTime, int lastTime) {
		Log.i(TAG, "Plcore OnMeidaPlayBackSeek");
	}

	public void OnPlayBackDecodeModeNotify(boolean isHwMode) {
		Log.i(TAG, "Plcore OnPlayBackDecodeModeNotify");
	}

	public void OnPlayBackHwDecodeFailed() {
		Log.i(TAG, "Plcore OnPlayBackHwDecodeFailed");
	}

	public void OnMeidaPlayBackFailed() {
		Log.i(TAG, "Plcore OnMeidaPlayBackFailed");
	}

	public void OnPlayBackSeekState(int state) {
		Log.i(TAG, "Plcore OnPlayBackSeekState");
	}

	public void OnPlayBackOpenAC3() {
		Log.i(TAG, "Plcore OnPlayBackOpenAC3");
	}

	public void OnPlayBackOpenDTS() {
		Log.i(TAG, "Plcore OnPlayBackOpenDTS");
	}
	// Player Call BACK

	public static native boolean ntInitEnvironment(Context appContext,
			String libraryDir);

	/**
	 * ntInitEnvironment, ntDeInit and ntExtractThumb are static and need no VidonPlayer instance.
	 * Calling them still initializes the class and so loads the libraries.
	 */
	public static native boolean ntDeInit();

	public static native boolean ntExtractThumb(String filePath, int maxWidth,
			int maxHeight, String thumbFilePath);

	/**
	 * Called by the constructor. Unlike the static methods above, it acts per instance.
	 */
	public native void ntSetup();

	// Open Close
	public native boolean ntCreatePlayer() throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException;

	public native boolean ntOpenFile(String charPath,
			String httpExtraHeaderArray) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException;

	public native boolean ntIsPaused();

	public native boolean ntIsCaching();

	public native int ntGetCacheLevel();

	public native void ntPauseOrResume() throws IllegalStateException;

	public native void ntCloseFile() throws IllegalStateException;

	public native boolean ntDestoryPlayer();
	// Open Close
	
	//Sets the video surface for the player.
	public native void ntSetVideoSurface(Surface surface);
	public native void ntUnSetVideoSurface();

	// Audio Track
	public native int ntGetAudioStreamCount();

	public native int ntGetAudioStreamIndex();

	public native String ntGetAudioStreamInfoByIndex(int audioStreamIndex);

	public native void ntSetAudioStreamIndex(int steramIndex);

	// Subtitle
	public native int ntGetSubtitleCount();

	public native int ntGetSubtitleStreamIndex();

	public native String ntGetSubtitleStreamInfoByIndex(int subtitleStreamIndex);

	public native void ntSetSubtitleIndex(int steramIndex);

	public native void ntSeekTo(int timeMsec) throws IllegalStateException;

	public native int ntGetTime();

	public native int ntGetTotalTime();

	public native void ntSupportAC3(boolean support);

	public native void ntSupportDTS(boolean support);

	public native void ntSetViewModeEx(int viewMode);
}
