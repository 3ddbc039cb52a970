package com.meltavan.core.data.repository

import com.meltavan.core.data.model.SecureMessage

/**
 * 安全消息仓库接口
 */
interface SecureMessageRepository : SecureRepository<SecureMessage>
