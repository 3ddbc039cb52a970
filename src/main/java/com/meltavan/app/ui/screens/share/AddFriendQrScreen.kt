/*
 * Renders an add-friend screen that encodes the signed-in user's invite link as a QR image and
 * launches a ZXing scanner to read someone else's. The user profile flows from the view model into
 * a remembered bitmap, so the QR is rebuilt only when the user changes. Scan results take one of
 * two paths: a parsed invite is stored in `pendingInvite`, which makes the confirmation dialog
 * appear, and anything unparseable shows a snackbar instead. The dialog clears `pendingInvite`
 * through its callback, which removes it from the composition.
 */
package com.meltavan.app.ui.screens.share

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.meltavan.app.invite.ConfirmConnectionDialog
import com.meltavan.app.invite.InviteData
import com.meltavan.app.invite.InviteLinkHandler
import com.meltavan.app.utils.QrCodeUtils
import com.meltavan.core.presentation.UserProfileViewModel
import kotlinx.coroutines.launch

/**
 * Add by QR screen — shows the current user's QR code and provides a
 * QR scanner to add friends.
 *
 * A scanned invite is confirmed through [ConfirmConnectionDialog].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFriendQrScreen(navController: NavHostController) {
    // `user` is nullable until the profile loads. `collectAsState` recomposes this screen on each
    // emission, which in turn re-keys the QR bitmap below.
    val vm: UserProfileViewModel = hiltViewModel()
    val user by vm.user.collectAsState()

    // This is the only state that controls the dialog at the bottom of the function. A non-null
    // value shows it, and resetting to null hides it, so a second valid scan simply replaces the
    // invite being confirmed.
    var pendingInvite by remember { mutableStateOf<InviteData?>(null) }
    // Remembered so the snackbar queue survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Needed because `showSnackbar` suspends and the scan callback is not a coroutine.
    val coroutineScope = rememberCoroutineScope()

    // ZXing QR scanner — validates the scanned invite and shows the confirmation dialog.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result: ScanIntentResult ->
        val contents = result.contents ?: return@rememberLauncherForActivityResult
        // A cancelled scan has null contents and returns early without a snackbar. From here on,
        // any exception from URI or fragment parsing is reduced to null, so malformed text is
        // handled like any other invalid code.
        val invite = try {
            // Only the part after `#` is read. A scanned string with no fragment, such as plain
            // text or a URL without `#`, gives null and ends in the snackbar.
            val fragment = Uri.parse(contents).fragment
            if (fragment != null) InviteLinkHandler.parseFragment(fragment) else null
        } catch (_: Exception) {
            null
        }
        if (invite != null) {
            // Valid invite QR — show confirmation dialog
            pendingInvite = invite
        } else {
            // The launched coroutine waits until the snackbar is dismissed or times out. It does
            // not block the callback.
            coroutineScope.launch {
                snackbarHostState.showSnackbar(
                    message = "Invalid invite QR code. Make sure you're scanning a MeltaVan QR.",
                )
            }
        }
    }

    // Generate QR code bitmap whenever the user profile loads or changes.
    val qrBitmap = remember(user) {
        // With no user loaded, `qrBitmap` stays null and the placeholder box is shown instead.
        user?.let {
            // The invite carries the user's id, name, onion address and public key, so the QR
            // changes whenever any of these change on the `user` value.
            val inviteUrl = InviteLinkHandler.buildInviteUrl(
                it.id,
                it.name,
                it.onionAddress,
                it.publicKey,
            )
            // Generated at size 600 and drawn into a 280dp `Image`, so the bitmap is scaled to
            // fit. Keying `remember` on `user` avoids regenerating it on every recomposition.
            QrCodeUtils.generateQrBitmap(inviteUrl, 600)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Add Friend") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // --- Heading ---
            Text(
                text = "Show this QR to a friend, or scan theirs.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )

            // --- QR code display ---
            if (qrBitmap != null) {
                // `asImageBitmap` is wrapped in a new painter on each recomposition, while the
                // underlying bitmap itself stays the remembered one.
                Image(
                    painter = BitmapPainter(qrBitmap.asImageBitmap()),
                    contentDescription = "Your invite QR code",
                    modifier = Modifier.size(280.dp),
                )
            } else {
                // Uses the same 280dp size as the QR image, so the button below does not shift
                // when the profile finishes loading.
                Box(
                    modifier = Modifier
                        .size(280.dp)
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "QR unavailable",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // --- Scan QR button ---
            Button(
                onClick = {
                    scanLauncher.launch(
                        ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The scan options limit the scanner to the QR code format, so other barcode types
                // are not decoded.
                Text("Scan QR code")
            }
        }
    }

    // Confirmation dialog for a scanned invite
    pendingInvite?.let { invite ->
        ConfirmConnectionDialog(
            invite,
            { pendingInvite = null },
        )
    }
}
