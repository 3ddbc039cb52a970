/*
 * Only Authenticated carries data, the UserIdentity; Loading and Unauthenticated are singletons,
 * so test them with is or by identity.
 */
package com.meltavan.core.presentation

import com.meltavan.core.data.model.UserIdentity

/**
 * Authentication state: Loading, Unauthenticated or Authenticated.
 */
sealed class AuthState {
    object Loading : AuthState()

    object Unauthenticated : AuthState()

    data class Authenticated(val identity: UserIdentity) : AuthState()
}
