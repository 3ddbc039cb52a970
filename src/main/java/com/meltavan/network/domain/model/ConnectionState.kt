/*
 * Discovery status: idle, discovering, or failed with a message.
 */
package com.meltavan.network.domain.model

sealed class ConnectionState {
    object Idle         : ConnectionState()
    object Discovering  : ConnectionState()
    data class Error(val message: String) : ConnectionState()
}
