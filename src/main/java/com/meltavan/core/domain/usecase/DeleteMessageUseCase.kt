/*
 * Deletes one stored message by passing its id straight to the repository's delete.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject

class DeleteMessageUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    suspend fun execute(id: String) {
        repository.delete(id)
    }
}
