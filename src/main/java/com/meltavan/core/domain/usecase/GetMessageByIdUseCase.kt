/*
 * Returns the repository's flow for one message by id unchanged; its values are nullable, so
 * collectors must handle a null message.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.domain.repository.SecureMessageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetMessageByIdUseCase @Inject constructor(
    private val repository: SecureMessageRepository
) {
    fun execute(id: String): Flow<SecureMessage?> = repository.getById(id)
}
