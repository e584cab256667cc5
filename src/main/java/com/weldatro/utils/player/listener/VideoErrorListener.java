/*
 * One callback with no arguments, onError, carrying no detail about the failure.
 */
package com.weldatro.utils.player.listener;

public interface VideoErrorListener {
  void onError();
}
