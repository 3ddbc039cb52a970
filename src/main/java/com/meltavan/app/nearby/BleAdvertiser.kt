/*
 * Advertises this device over Bluetooth LE with a fixed service UUID so that BleScanner on other
 * devices can find it. start suspends until the system reports whether advertising began, and it
 * returns a Result instead of throwing. It keeps the advertiser and callback in fields so that
 * stop, or cancelling the waiting coroutine, can end the advertisement.
 */
package com.meltavan.app.nearby

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class BleAdvertiser @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    companion object {
        /**
         * Shared with BleScanner's scan filter, so both sides must use the same value to find each
         * other.
         */
        val SERVICE_UUID: UUID = UUID.fromString("f47ac10b-58cc-4372-a567-0e02b2c3d479")
    }

    private var advertiser: BluetoothLeAdvertiser? = null
    private var callback: AdvertiseCallback? = null

    /**
     * Fails early, without starting anything, when the capability check fails, there is no
     * adapter, or the adapter has no LE advertiser.
     */
    suspend fun start(displayName: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        if (!NearbyCapabilities.hasBleAdvertise(context)) {
            cont.resume(Result.failure(UnsupportedOperationException("BLE advertising not available")))
            return@suspendCancellableCoroutine
        }

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            cont.resume(Result.failure(IllegalStateException("No Bluetooth adapter")))
            return@suspendCancellableCoroutine
        }

        val leAdvertiser = bluetoothAdapter.bluetoothLeAdvertiser
        if (leAdvertiser == null) {
            cont.resume(Result.failure(IllegalStateException("BLE advertiser unavailable")))
            return@suspendCancellableCoroutine
        }

        // A timeout of 0 gives the advertisement no time limit, so it runs until stop is called;
        // it is also non-connectable.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
            .setConnectable(false)
            .setTimeout(0)
            .build()

        val data = AdvertiseData.Builder()
            .addServiceUuid(android.os.ParcelUuid(SERVICE_UUID))
            .setIncludeDeviceName(false)
            .build()

        val cb = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                cont.resume(Result.success(Unit))
            }

            override fun onStartFailure(errorCode: Int) {
                cont.resume(Result.failure(Exception("BLE advertise failed: $errorCode")))
            }
        }

        // These are stored before startAdvertising so that stop, including the call made on
        // cancellation, can find this callback.
        callback = cb
        advertiser = leAdvertiser
        leAdvertiser.startAdvertising(settings, data, cb)

        cont.invokeOnCancellation { stop() }
    }

    fun stop() {
        callback?.let { cb -> advertiser?.stopAdvertising(cb) }
        callback = null
        advertiser = null
    }
}
