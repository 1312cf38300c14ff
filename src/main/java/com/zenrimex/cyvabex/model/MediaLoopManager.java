/*
 * Runs an audio loopback through the media SDK. startLoopAudio stops any running loop, puts
 * AudioManager into a call-style mode, starts audio output and input, and keeps the stream id the
 * SDK returns. stopLoopAudio tears these down and resets the id, so the two calls are used as a
 * pair.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcMedia;
import com.cyvabex.cloud.zmf.ZmfAudio;

public class MediaLoopManager {

  /**
   * stopLoopAudio treats only a positive value as a running loop.
   */
  private static int sAudioStreamId =  Mtc.INVALIDID;

  public static void startLoopAudio() {
    stopLoopAudio();
    AudioManager am = (AudioManager) JApplication.sContext.getSystemService(Context.AUDIO_SERVICE);
    am.setMode(getAudioMode());
    ZmfAudio.outputStart(getAudioOutput(), 16000, 1);
    ZmfAudio.inputStart(getAudioInput(), 16000, 1, 1, 1);
    sAudioStreamId = MtcMedia.Mtc_MediaLoopAudioStart();
  }

  /**
   * MODE_IN_COMMUNICATION exists only from Honeycomb on, so older versions use MODE_NORMAL
   * instead.
   */
  private static int getAudioMode() {
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? AudioManager.MODE_NORMAL :
            AudioManager.MODE_IN_COMMUNICATION;
  }

  private static String getAudioOutput() {
    return "STREAM_VOICE_CALL";
  }

  private static String getAudioInput() {
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? "MIC" :
            "VOICE_COMMUNICATION";
  }

  public static void stopLoopAudio() {
    if (sAudioStreamId > 0) {
      MtcMedia.Mtc_MediaLoopAudioStop(sAudioStreamId);
      ZmfAudio.inputStopAll();
      ZmfAudio.outputStopAll();
      sAudioStreamId = Mtc.INVALIDID;
    }
  }
}
