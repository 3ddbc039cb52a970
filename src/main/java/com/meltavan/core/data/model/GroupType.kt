/*
 * Group kinds, stored by name. Unknown stored names read as INVITE_ONLY.
 */
package com.meltavan.core.data.model

enum class GroupType { INVITE_ONLY, OPEN, PEER_INVITE }
