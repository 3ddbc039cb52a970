package com.meltavan.app.nearby

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager

/**
 * Detects which transports the device supports at runtime. Everything is probed,
 * never assumed — a BLE *scanner* and a BLE *advertiser* are checked as separate capabilities.
 */
object NearbyCapabilities {

    /** BLE scanning (receive): BLE feature present and the adapter enabled. */
    fun hasBleScanning(context: Context): Boolean {
        // Without the LE system feature there is nothing to probe, so the adapter is never looked
        // up.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return false
        // A null default adapter means the device has no Bluetooth hardware.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return adapter.isEnabled
    }

    /** BLE advertising (send): additionally requires an available LE advertiser. */
    fun hasBleAdvertise(context: Context): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return false
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        if (!adapter.isEnabled) return false
        // Any exception from the advertiser lookup counts as "cannot advertise" instead of
        // propagating.
        return try {
            adapter.bluetoothLeAdvertiser != null
        } catch (_: Throwable) {
            false
        }
    }

    /** Wi-Fi Direct (P2P). */
    fun hasWifiDirect(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)
}
