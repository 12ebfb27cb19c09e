/*
 * Builds an AlertDialog around an inflated email form that is prefilled with the given address,
 * and reports the user's choice through the two callbacks. The positive button calls
 * positiveAction and dismisses the dialog only when the text passes isValidEmail. Otherwise it
 * shows an error on the input layout and attaches the error watcher. An RxBinding subscription
 * enables the positive button only while the text is not blank, and the dismiss listener disposes
 * it. Callers construct the dialog, then call show().
 */
package ru.lanlavio.ui._global

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import ru.lanlavio.R
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.isValidEmail
import ru.lanlavio.util.setOnDoneAction

class SendToEmailDialog(
    context: Context,
    private val email: String,
    private val positiveAction: (email: String) -> Unit,
    private val negativeAction: () -> Unit
) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_send_to_email_dialog, null)

    private val dialog = AlertDialog.Builder(context)
        .setView(contentView)
        .create()

    private val emailErrorWatcher: TextWatcher

    init {
        val textInputLayout = contentView.findViewById<TextInputLayout>(R.id.tilSendToEmail)
        val textInputEditText = contentView.findViewById<TextInputEditText>(R.id.editSendToEmail)
        val buttonPositive = contentView.findViewById<View>(R.id.buttonPositive)
        val buttonNegative = contentView.findViewById<View>(R.id.buttonNegative)

        textInputEditText.setText(email)
        // The keyboard done action runs the same click handler as the positive button, so it goes
        // through the same validation.
        textInputEditText.setOnDoneAction {
            buttonPositive.callOnClick()
        }

        emailErrorWatcher = textInputEditText.createErrorChangeListener()

        buttonPositive.setOnClickListener {
            if (textInputEditText.text.toString().isValidEmail()) {
                positiveAction(textInputEditText.text.toString())
                dialog.dismiss()
            } else {
                // Removing the watcher before adding it keeps at most one copy attached, however
                // many times an invalid address is submitted.
                textInputEditText.removeTextChangedListener(emailErrorWatcher)
                textInputEditText.addTextChangedListener(emailErrorWatcher)
                textInputLayout.error = context.getString(R.string.send_to_email_error_email)
            }
        }

        buttonNegative.setOnClickListener {
            negativeAction.invoke()
            dialog.dismiss()
        }

        // textChanges emits the current text on subscribe, so a blank prefilled email starts with
        // the positive button disabled.
        val disposable = textInputEditText.textChanges()
            .map { it.toString() }
            .subscribe { buttonPositive.isEnabled = it.isNotBlank() }

        dialog.setOnDismissListener {
            disposable.dispose()
        }
    }

    fun show() {
        dialog.show()
    }

}
