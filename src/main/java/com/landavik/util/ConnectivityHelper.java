/*
 * Receives Android network callbacks through one shared instance and republishes them as a stream
 * of ConnectivityStatus values. Available networks are kept in a list so that losing one of
 * several does not signal LOST, while losing and unavailable signals pass straight through. The
 * processor holds the latest status for late subscribers, and getInstance(status) lets callers
 * push a status by hand.
 */
package com.landavik.util;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityHelper extends ConnectivityManager.NetworkCallback {

  @Override public void onAvailable(Network network) {
    super.onAvailable(network);
    availableNetworks.add(network);
    connectivityStatusSubject.onNext(ConnectivityStatus.AVAILABLE);
  }

  @Override public void onLosing(Network network, int maxMsToLive) {
    super.onLosing(network, maxMsToLive);
    connectivityStatusSubject.onNext(ConnectivityStatus.LOSING);
  }

  @Override public void onLost(Network network) {
    super.onLost(network);
    availableNetworks.remove(network);
    // Only report as lost once no other network remains
    if (availableNetworks.isEmpty()) {
      connectivityStatusSubject.onNext(ConnectivityStatus.LOST);
    }
  }

  @Override public void onUnavailable() {
    super.onUnavailable();
    connectivityStatusSubject.onNext(ConnectivityStatus.UNAVAILABLE);
  }

  /**
   * Capability and link-property changes go only to the base class and emit no status.
   */
  @Override public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
    super.onCapabilitiesChanged(network, capabilities);
  }

  @Override public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
    super.onLinkPropertiesChanged(network, linkProperties);
  }

  public enum ConnectivityStatus {AVAILABLE, LOSING, LOST, UNAVAILABLE}

  private List<Network> availableNetworks = new ArrayList<>();
  /**
   * BehaviorProcessor replays the latest status to each new subscriber, so a late subscriber
   * immediately sees the current state.
   */
  private BehaviorProcessor<ConnectivityStatus> connectivityStatusSubject = BehaviorProcessor.create();

  private static ConnectivityHelper instance;

  private ConnectivityHelper() {
  }

  public static ConnectivityHelper getInstance() {
    if (ConnectivityHelper.instance == null) {
      ConnectivityHelper.instance = new ConnectivityHelper();
    }
    return ConnectivityHelper.instance;
  }

  public static ConnectivityHelper getInstance(ConnectivityStatus status) {
    ConnectivityHelper instance = getInstance();
    instance.connectivityStatusSubject.onNext(status);
    return instance;
  }

  /**
   * distinctUntilChanged drops consecutive repeats, so AVAILABLE reported for two networks in a
   * row reaches subscribers once.
   */
  public Flowable<ConnectivityStatus> getConnectivityStatusStream() {
    return connectivityStatusSubject
        .distinctUntilChanged();
  }
}
