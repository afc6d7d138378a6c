/*
 * Reacts to network availability and loss reported by ConnectivityManager, with callbackType
 * choosing the behaviour. Types 0 and 1 bind the whole process to a network when it appears. On
 * loss, type 0 logs and unbinds, while type 1 only defers to the base class. Type 2 walks every
 * DeviceHolder in a shared map. When the network returns it restarts discovery and heartbeat work
 * on each FirstActivity or MainActivity. When the network is lost it clears device lists, posts
 * status updates and stops the screen share session.
 */
package cn.synenia.jkf.screenshare.phone;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final Object target;
    // 0 and 1: target is a ConnectivityManager; otherwise target holds the registered listeners
    public final int callbackType;

    public NetworkChangeCallback(Object target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (callbackType) {
            case 0:
                kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("xzc").O0o0oůO0o0oͻů("onAvailable: ");
                ((ConnectivityManager) target).bindProcessToNetwork(network);
                break;

            case 1: {
                super.onAvailable(network);
                ((ConnectivityManager) target).bindProcessToNetwork(network);
                break;
            }

            default: {
                super.onAvailable(network);
                // target must be a Holders.ObjectHolder whose payload is a HashMap with
                // DeviceHolder values; any other payload fails at the cast or during iteration.
                HashMap<?, DeviceHolder> deviceMap = (HashMap<?, DeviceHolder>) ((Holders.ObjectHolder) target).payload;
                for (DeviceHolder holder : deviceMap.values()) {
                    switch (holder.kind) {
                        case 0:
                            FirstActivity act0 = (FirstActivity) holder.activity;
                            // Search is stopped before the network is reinitialised and started
                            // again at the end of this branch, so discovery resumes on the new
                            // network state.
                            act0.stopDeviceSearch();
                            act0.initNetwork();
                            // Background tasks are resubmitted only when their task object exists
                            // and the activity is still running.
                            if (act0.discoveryTask != null && act0.isRunning) {
                                act0.taskExecutor.execute(act0.discoveryRunnable);
                            }
                            if (act0.heartbeatTask != null && act0.isRunning) {
                                act0.taskExecutor.execute(act0.heartbeatRunnable);
                            }
                            // The device list is emptied in place when present, or created, so
                            // later discovery results start from an empty list.
                            if (act0.deviceList != null) {
                                act0.deviceList.clear();
                            } else {
                                act0.deviceList = new CopyOnWriteArrayList<>();
                            }
                            act0.runOnUiThread(new ConnectionStatusRunnable(holder, 1));
                            act0.startDeviceSearch();
                            break;

                        default:
                            MainActivity act2 = (MainActivity) holder.activity;

                            act2.runOnUiThread(new NetworkStateRunnable(
                                    act2,
                                    true,
                                    2
                            ));
                            if (act2.discoveryTask != null && act2.isRunning) {
                                act2.taskExecutor.execute(act2.discoveryRunnable);
                            }
                            if (act2.heartbeatTask != null && act2.isRunning) {
                                act2.taskExecutor.execute(act2.heartbeatRunnable);
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onLost(Network network) {
        switch (callbackType) {
            case 0:
                kotlin.text.O0oOOu172O0oOOu8b2u172_2.o00OƦo00O॔Ʀ("xzc").O0o0oůO0o0oͻů("onLost: ");
                ((ConnectivityManager) target).bindProcessToNetwork(null);
                break;

            // Type 1, and any type other than 0 and 2, only calls the base implementation on loss.
            default:
                super.onLost(network);
                break;

            case 2: {
                super.onLost(network);
                HashMap<?, DeviceHolder> deviceMap = (HashMap<?, DeviceHolder>) ((Holders.ObjectHolder) target).payload;
                for (DeviceHolder holder : deviceMap.values()) {
                    switch (holder.kind) {
                        case 0:
                            FirstActivity act0 = (FirstActivity) holder.activity;
                            // The FirstActivity is marked disconnected, shared session state is
                            // reset and the disconnected header is posted to the UI thread, in
                            // that order, before the screen share session is stopped.
                            act0.deviceList.clear();
                            act0.isConnected = false;
                            SessionStates.SessionStateResetter.reset();
                            act0.handleDisconnect();
                            act0.runOnUiThread(new ConnectionStatusRunnable(holder, 0));
                            ScreenShareSessionSetUp.SessionManager.getInstance(act0.getApplicationContext()).stop();
                            break;

                        default:
                            MainActivity act2 = (MainActivity) holder.activity;
                            // MainActivity gets the network-down state (false) posted to its UI
                            // thread, and its session is stopped as well.
                            act2.deviceList.clear();
                            act2.runOnUiThread(new NetworkStateRunnable(
                                    act2,
                                    false,
                                    2
                            ));
                            ScreenShareSessionSetUp.SessionManager.getInstance(act2.getApplicationContext()).stop();
                            break;
                    }
                }
                break;
            }
        }
    }
}
