/*
 * Three callbacks: a trim starting, a trim finishing with its output Uri, and cancellation.
 */
package com.weldatro.utils.player.listener;

import android.net.Uri;

public interface VideoTrimListener {
  void onStartTrim();
  void onFinishTrim(Uri output);
  void onCancel();
}
