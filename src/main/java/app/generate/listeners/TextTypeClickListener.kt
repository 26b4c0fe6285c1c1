/*
 * Switches the generate screen to plain-text input when its button is clicked. It follows the same
 * sequence as the SMS listener: log, hide keyboard, set the shared static
 * GenerateFragment.inputMode, clear fields, hide the output controls, then restyle the type
 * buttons. Here the mode is 0, only the first input field stays shown, and that field takes
 * single-line text. The contact picker becomes INVISIBLE, and only the text button keeps the round
 * highlight.
 */
package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class TextTypeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.logEvent("Create_text")

        // A detached fragment would make this assertion throw, so the click relies on the fragment
        // being attached.
        val activity: Activity = fragment.activity!!
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )

        // Writes 0 into the static mode shared with the other type listeners, which overwrites
        // whatever mode was chosen before.
        GenerateFragment.inputMode = 0
        fragment.binding!!.generateTxt.setText(fragment.getString(R.string.generate_qr_code))
        fragment.binding!!.inputText.setText("")
        fragment.binding!!.inputText2.setText("")
        fragment.binding!!.inputText3.setText("")
        fragment.binding!!.inputText4.setText("")
        fragment.binding!!.save.visibility = View.GONE
        fragment.binding!!.share.visibility = View.GONE
        fragment.binding!!.color.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the picker's space in the layout, so the row does not
        // shift between text and SMS modes.
        fragment.binding!!.contactChooseBtn.visibility = View.INVISIBLE
        fragment.binding!!.inputText.setHint(R.string.type_here_text)
        fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_TEXT
        // Layouts two through five are all hidden, so only the first field can take input in this
        // mode.
        fragment.binding!!.inputLayout2.visibility = View.GONE
        fragment.binding!!.inputLayout3.visibility = View.GONE
        fragment.binding!!.inputLayout4.visibility = View.GONE
        fragment.binding!!.inputLayout5.visibility = View.GONE
        fragment.binding!!.outputBitmap.setImageResource(R.drawable.contact)
        // The text button gets the round background and white icon, and each other button is reset
        // to transparent to clear any earlier highlight.
        fragment.binding!!.textBtn.setBackgroundResource(R.drawable.round)
        fragment.binding!!.textBtn.setImageResource(R.drawable.ic_plain_text_white)
        fragment.binding!!.contactBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.contactBtn.setImageResource(R.drawable.ic_contact)
        fragment.binding!!.urlBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.urlBtn.setImageResource(R.drawable.link_transparent)
        fragment.binding!!.emailBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.emailBtn.setImageResource(R.drawable.ic_email)
        fragment.binding!!.wifiBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.wifiBtn.setImageResource(R.drawable.ic_wifi)
        fragment.binding!!.barcodeBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.barcodeBtn.setImageResource(R.drawable.ic_barcode)
        fragment.binding!!.smsBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.smsBtn.setImageResource(R.drawable.ic_sms)
    }
}
