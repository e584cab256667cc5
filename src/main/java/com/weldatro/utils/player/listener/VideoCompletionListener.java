/*
 * One callback with no arguments, onCompletion, for the end of a video.
 */
package com.weldatro.utils.player.listener;

public interface VideoCompletionListener {
  void onCompletion();
}
