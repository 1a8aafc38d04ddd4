/*
 * Namespace for the PlaybackState enum, whose only value, Paused, is sent by name in intents.
 */
package com.ixlerel.dev13937.app135408;

/**
 * Playback states that the audio service reports to InterstitialHelperBase.AudioServiceReceiver.
 */
final class PlaybackStates {

    enum PlaybackState {
        Paused
    }

    private PlaybackStates() { }
}
