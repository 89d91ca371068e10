/*
 * Empty marker interface, extended by VoiceConnectContract.Presenter; declares no methods.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

public interface ConnectContractMarker {
}
