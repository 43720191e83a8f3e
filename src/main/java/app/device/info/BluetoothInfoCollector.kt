/*
 * Reads Bluetooth adapter details and returns one InfoValue for each key from getInfoKeys.
 * collectDeviceData first checks a permission, then gets the adapter from the system service.
 * Without the permission or the adapter, every key gets the same Unavailable reason. Otherwise
 * readAdapterInfo reads each property on its own through readValue, so one failing read does not
 * drop the others.
 */
package app.device.info

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import app.core.TelemetryReporter
import app.logging.ErrorMapper
import com.garvatro.threeds.Application

class BluetoothInfoCollector : DataCollector {

    /**
     * This is a fixed key set: collectDeviceData fills every key in it with one reason when
     * reading is impossible.
     */
    fun getInfoKeys(): List<InfoKey> {
        return listOf(
            InfoKey.DEVICE_BLUETOOTH_NAME_KEY,
            InfoKey.DEVICE_BLUETOOTH_ADDRESS_KEY,
            InfoKey.DEVICE_BLUETOOTH_PAIRED_KEY,   // bonded Bluetooth devices
            InfoKey.DEVICE_BLUETOOTH_ENABLED_KEY
        )
    }

    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        val hasBluetoothConnectPermission =
            ErrorMapper.hasPermission(context, Application.EzEtbCCx(""))

        return if (hasBluetoothConnectPermission) {
            val bluetoothManager =
                context.getSystemService(Application.EzEtbCCx("")) as? BluetoothManager
            val bluetoothAdapter = bluetoothManager?.adapter

            // A missing manager or adapter is reported as Disabled for all four keys.
            if (bluetoothAdapter != null) {
                readAdapterInfo(bluetoothAdapter)
            } else {
                getInfoKeys().associateWith { InfoValue.Unavailable.Disabled }
            }
        } else {
            getInfoKeys().associateWith { InfoValue.Unavailable.PermissionDenied }
        }
    }

    fun readAdapterInfo(bluetoothAdapter: BluetoothAdapter): Map<InfoKey, InfoValue> {
        return mapOf(
            InfoKey.DEVICE_BLUETOOTH_NAME_KEY to readValue() { bluetoothAdapter.name },
            InfoKey.DEVICE_BLUETOOTH_ADDRESS_KEY to readValue() { bluetoothAdapter.address },
            InfoKey.DEVICE_BLUETOOTH_PAIRED_KEY to readValue() {
                // Each bonded device becomes its toString text; an empty set yields an empty list,
                // which toInfoValue turns into Unknown.
                bluetoothAdapter.bondedDevices?.map { it.toString() }
            },
            InfoKey.DEVICE_BLUETOOTH_ENABLED_KEY to readValue() { bluetoothAdapter.isEnabled }
        )
    }

    private fun readValue(read: () -> Any?): InfoValue {
        return try {
            read().toInfoValue()
        } catch (e: SecurityException) {
            InfoValue.Unavailable.PermissionDenied
        } catch (e: Exception) {
            TelemetryReporter.logError(Application.EzEtbCCx(""), e)
            InfoValue.Unavailable.Unknown
        }
    }

    // Null, blank strings and empty lists count as no value
    private fun Any?.toInfoValue(): InfoValue {
        // For example, a name of "" or " " gives Unknown, isEnabled false gives Found("false"),
        // and a non-empty list is kept as the list itself.
        return when (this) {
            is String -> if (isBlank()) InfoValue.Unavailable.Unknown else InfoValue.Found(
                this
            )

            is List<*> -> if (isEmpty()) InfoValue.Unavailable.Unknown else InfoValue.Found(
                this
            )

            null -> InfoValue.Unavailable.Unknown
            else -> InfoValue.Found(toString())
        }
    }
}
