/*
 * Receives the Bluetooth controller's results: discovery progress and matching devices, each
 * connection outcome with its socket, and disconnection.
 */
package com.hf.wuka.util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.List;
import java.util.Map;

public interface BTCallback {

    void onDiscovery(boolean isFinish, List<BluetoothDevice> list);
    void onDeviceFound(List<BluetoothDevice> list);
    void onDeviceInfo(Map<String, String> params, BluetoothSocket socket);
    void onDissConnection();
}
