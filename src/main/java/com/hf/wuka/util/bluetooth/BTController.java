/*
 * Finds nearby Bluetooth devices whose names match a set of prefixes and opens an RFCOMM socket to
 * a chosen one, reporting each result through a BTCallback. Both constructors register the inner
 * receiver with the context at once, so destoryReceiver must be called once to undo that. findBT
 * starts a search into a fresh list, and the receiver adds matching devices to that list and hands
 * it to the callback. connectionBT sets the shared _socket and dissConnectionBT closes and clears
 * it.
 */
package com.hf.wuka.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BTController {



    private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Null outside a search. The same object is handed to the callback, so a list the callback
     * keeps sees later additions.
     */
    private List<BluetoothDevice> foundDeviceList = null;
    private final String TAG = "BTController";


    private BTCallback bTCallback = null;
    private BluetoothDevice _device = null;
    private BluetoothSocket _socket = null;
    private Context context;


    //需要搜索的蓝牙设备列表
    private String[] DEVICE_NAMES = new String[]{"HONGFU", "M188", "AF", "MF", "TY", "JHL", "M2","MP"};



    public BTController(Context con, String[] deviceNames, BTCallback bt) {
        context = con;
        DEVICE_NAMES = deviceNames;
        bTCallback = bt;
        getBluetoothAdapter(receiver);

    }

    /**
     * Keeps the default DEVICE_NAMES prefixes.
     */
    public BTController(Context con, BTCallback bt) {
        context = con;
        bTCallback = bt;
        getBluetoothAdapter(receiver);

    }

    public void clearArrayAdapter() {
        // clear() also empties any reference the callback kept from onDeviceFound, because it is
        // the same list.
        if(foundDeviceList!=null){
            foundDeviceList.clear();
            foundDeviceList=null;
        }
    }

    /**
     * connect() blocks until the link succeeds or fails. After the device lookup, every path ends
     * in one onDeviceInfo call, with "state" "0" on success or "1" on failure. getRemoteDevice
     * throws IllegalArgumentException for a malformed address, and no callback is made then.
     */
    public void connectionBT(String address) {

        _device = mBtAdapter.getRemoteDevice(address);
        Map<String, String> map = new HashMap<String, String>();
        try {
            _socket = _device.createRfcommSocketToServiceRecord(UUID.fromString(MY_UUID));
        } catch (IOException e1) {
            map.put("state", "1");
            map.put("result", "连接失败");
            map.put("deviceName", _device.getName());
            // No socket to connect: report the failure without one.
            _socket = null;
            bTCallback.onDeviceInfo(map, _socket);
            return;
        }
        try {
            _socket.connect();
            map.put("state", "0");
            map.put("result", "蓝牙连接成功!设备名称" + _device.getName());
            map.put("deviceName", _device.getName());
        } catch (IOException e) {
            try {
                map.put("state", "1");
                map.put("result", "连接失败");
                map.put("_deviceName", _device.getName());
                _socket.close();
                _socket = null;
            } catch (IOException e1) {
                map.put("state", "1");
                map.put("result", "连接失败");
                map.put("deviceName", _device.getName());
            }
        }finally{
            // Runs after either outcome of connect(), so the callback fires whether or not the
            // link came up.
            bTCallback.onDeviceInfo(map,_socket);
        }
    }

    /**
     * 开启蓝牙设备可见性
     * @param duration
     */

    public void setBlueDuration(int duration) {
        // The system asks the user to allow discoverability; the duration is in seconds.
        Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        bluetoothIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
        context.startActivity(bluetoothIntent);
    }

    /**
     * 搜索蓝牙设备
     */
    public void findBT() {
        // A fresh list for each search. The ACTION_FOUND handler skips devices while this list is
        // null, as it is before findBT and after clearArrayAdapter.
        foundDeviceList = new ArrayList<BluetoothDevice>();

        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }
    /**
     * 断开蓝牙连接
     */
    public void dissConnectionBT() {
        // onDissConnection fires only when close() succeeds. A failing close is swallowed and
        // leaves _socket set.
        try {
            _socket.close();
            _socket = null;
            bTCallback.onDissConnection();
        } catch (IOException e) {

        }
    }

    public void cancelDiscovery(){
        mBtAdapter.cancelDiscovery();
    }

    /**
     * 注销广播
     */
    public void destoryReceiver() {
        // Stops any running search, then undoes the constructor's registration. A second
        // unregisterReceiver on the same receiver throws IllegalArgumentException.
        mBtAdapter.cancelDiscovery();
        context.unregisterReceiver(receiver);
    }
    //过滤搜索到的蓝牙
    public void getBluetoothAdapter(BroadcastReceiver receiver) {
        // Five actions are registered, but onReceive acts only on ACTION_FOUND and
        // ACTION_DISCOVERY_FINISHED, and the rest fall through with no effect.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentFilter);
    }


    //设备UUID
    private static final String MY_UUID = "00001101-0000-1000-8000-00805F9B34FB";


    //蓝牙相关广播处理
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            //发现蓝牙设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // 获取设备
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips devices while no search list exists and devices already listed.
                if (device != null && foundDeviceList != null && !foundDeviceList.contains(device)) {
                    for (int i = 0; i < DEVICE_NAMES.length; i++) {
                        // Devices that report no name are never matched.
                        if (device.getName() != null) {
                            System.out.println("BTController-----"+device.getName());

                            // A device is kept when its name starts with a prefix and has no
                            // "-LE". For example, "M188-01" matches "M188" and is added, while
                            // "M188-LE" is skipped. The whole list goes to onDeviceFound on each
                            // add.
                            if (device.getName().startsWith(DEVICE_NAMES[i]) && !device.getName().contains("-LE")) {
                                foundDeviceList.add(device);
                                bTCallback.onDeviceFound(foundDeviceList);
                            }


                        }
                    }
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Passes the list as it stands, which is null when no findBT came before this
                // event or clearArrayAdapter ran.
                bTCallback.onDiscovery(true, foundDeviceList);
            }
        }
    };
}
