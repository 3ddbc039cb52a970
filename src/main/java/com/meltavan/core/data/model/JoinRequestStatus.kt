/*
 * Lists the states of a join request; each name is stored as a string.
 */
package com.meltavan.core.data.model

enum class JoinRequestStatus { PENDING, APPROVED, DENIED }
