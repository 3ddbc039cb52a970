/*
 * Scans for Bluetooth LE devices that advertise BleAdvertiser's service UUID and streams their
 * hardware addresses as a cold Flow. Each collection starts its own scan, and cancelling the
 * collector stops it through awaitClose.
 */
package com.meltavan.app.nearby

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

@Singleton
class BleScanner @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun scan(): Flow<String> = callbackFlow {
        if (!NearbyCapabilities.hasBleScanning(context)) {
            // Closing before returning ends the flow with no items; without it, callbackFlow would
            // throw because awaitClose was never reached.
            close()
            return@callbackFlow
        }

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val leScanner = bluetoothAdapter?.bluetoothLeScanner
        if (leScanner == null) {
            close()
            return@callbackFlow
        }

        val filter = ScanFilter.Builder()
            .setServiceUuid(android.os.ParcelUuid(BleAdvertiser.SERVICE_UUID))
            .build()

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        val cb = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Emits on every result, so the same address can arrive many times; trySend drops
                // the address if the buffer is full.
                trySend(result.device.address)
            }
        }

        leScanner.startScan(listOf(filter), settings, cb)

        awaitClose {
            leScanner.stopScan(cb)
        }
    }
}
