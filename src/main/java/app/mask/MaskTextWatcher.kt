package app.mask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Keeps an input in the shape of a mask such as "([00]) [00000]-[0000]": each 0 inside brackets
 * takes one digit, the characters outside brackets are put in by the mask. Typed digits fill the
 * slots in order; other typed characters and digits beyond the last slot are dropped. A literal is
 * written only when a digit follows it, so deleting back over one works.
 */
class MaskTextWatcher(format: String, private val field: EditText) : TextWatcher, View.OnFocusChangeListener {

    /** The mask as a list of slots: null takes a digit, any other character is a literal. */
    private val slots: List<Char?>
    private var formatting = false

    init {
        val parsed = ArrayList<Char?>()
        var inBrackets = false
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                inBrackets -> parsed.add(null)
                else -> parsed.add(c)
            }
        }
        slots = parsed
    }

    /** The digits of text laid into the mask. */
    fun apply(text: CharSequence): String {
        val digits = text.filter { it.isDigit() }
        val out = StringBuilder()
        var next = 0
        for (slot in slots) {
            if (next >= digits.length) break
            if (slot == null) {
                out.append(digits[next++])
            } else {
                out.append(slot)
            }
        }
        return out.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val masked = apply(s)
        if (masked != s.toString()) {
            formatting = true
            s.replace(0, s.length, masked)
            formatting = false
            field.setSelection(s.length)
        }
    }

    /** On gaining focus the text already there is put into the mask's shape. */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            afterTextChanged(field.text)
        }
    }
}
