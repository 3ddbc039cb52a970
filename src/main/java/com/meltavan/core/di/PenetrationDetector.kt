/*
 * Declares a singleton class with no members that Hilt can construct without arguments.
 */
package com.meltavan.core.di

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PenetrationDetector @Inject constructor()
