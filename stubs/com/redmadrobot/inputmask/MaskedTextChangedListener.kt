// Stand-in for the input-mask library (com.redmadrobot.inputmask.MaskedTextChangedListener), which
// no registry here serves. It formats a field's text to a mask such as "([000]) [000]-[00]-[00]":
// each character in brackets takes one digit, the others are shown as written.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener(
    primaryFormat: String,
    private val valueListener: ValueListener? = null
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** When set, typing also adds the written characters that follow the last digit. */
    var autoskip = false

    /** The mask, one entry a character: null for a digit slot, else the written character. */
    private val slots: List<Char?> = mutableListOf<Char?>().apply {
        var inBrackets = false
        for (c in primaryFormat) when {
            c == '[' -> inBrackets = true
            c == ']' -> inBrackets = false
            inBrackets -> add(null)
            else -> add(c)
        }
    }

    private var deleting = false
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleting = before > count
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val text = s.toString()
        val cursor = Selection.getSelectionEnd(s)
        val digits = text.filter { it.isDigit() }
        val digitsBeforeCursor = if (cursor in 1 until text.length) text.take(cursor).count { it.isDigit() } else -1

        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var newCursor = if (digitsBeforeCursor == 0) 0 else -1
        for (slot in slots) {
            if (slot == null) {
                if (extracted.length == digits.length) break
                formatted.append(digits[extracted.length])
                extracted.append(digits[extracted.length])
                if (extracted.length == digitsBeforeCursor) newCursor = formatted.length
            } else {
                if (extracted.length == digits.length && (extracted.isEmpty() || !autoskip || deleting)) break
                formatted.append(slot)
            }
        }

        if (formatted.toString() != text) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        Selection.setSelection(s, if (newCursor < 0) s.length else newCursor.coerceAtMost(s.length))
        valueListener?.onTextChanged(extracted.length == slots.count { it == null }, extracted.toString(), s.toString())
    }

    companion object {
        @JvmStatic
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            valueListener: ValueListener? = null
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
