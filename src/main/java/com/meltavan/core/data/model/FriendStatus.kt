/*
 * Presence of a friend, persisted by name; unrecognized stored values read as UNKNOWN.
 */
package com.meltavan.core.data.model

enum class FriendStatus { ONLINE, OFFLINE, UNKNOWN }
