package com.meltavan.app.presentation

import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltavan.app.recovery.IdentityRecoveryManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Backup & Recovery settings screen.
 * Provides state and actions for exporting the identity backup.
 */
class BackupSettingsViewModel @Inject constructor(
    private val recoveryManager: IdentityRecoveryManager
) : ViewModel() {

    /**
     * Null means there is nothing to show. Each export overwrites the previous message.
     */
    private val _exportStatus = MutableStateFlow<String?>(null)
    val exportStatus: StateFlow<String?> = _exportStatus

    /**
     * Export identity to a file URI (e.g. content://...).
     */
    fun exportToUri(uri: Uri, phraseWords: List<String>, contentResolver: ContentResolver) {
        viewModelScope.launch {
            // If the bundle cannot be built, the URI is never opened, so the target file is left
            // untouched.
            val bundle = recoveryManager.buildBundle().getOrElse {
                _exportStatus.value = "Build failed: ${it.message}"
                return@launch
            }
            // A null stream, or a document that can no longer be opened, is reported as "Cannot
            // write to file". use closes the stream whether the export succeeds or fails.
            runCatching { contentResolver.openOutputStream(uri) }.getOrNull()?.use { out ->
                recoveryManager.exportToStream(bundle, phraseWords, out).onSuccess {
                    _exportStatus.value = "Backup saved successfully"
                }.onFailure {
                    _exportStatus.value = "Export failed: ${it.message}"
                }
            } ?: run {
                _exportStatus.value = "Cannot write to file"
            }
        }
    }

    /**
     * Call this after the message has been shown so it is not displayed again.
     */
    fun clearExportStatus() {
        _exportStatus.value = null
    }
}
