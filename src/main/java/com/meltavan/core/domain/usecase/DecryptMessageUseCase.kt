/*
 * Turns a stored SecureMessage back into its text by handing it to the repository's decryptMessage
 * and returning that string unchanged.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject

class DecryptMessageUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    suspend fun execute(message: SecureMessage): String {
        return repository.decryptMessage(message)
    }
}
