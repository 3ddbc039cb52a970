package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecureMessage

/**
 * Secure message repository interface
 */
interface SecureMessageRepository : SecureRepository<SecureMessage>
