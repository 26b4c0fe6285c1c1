/*
 * Switches the generate screen to SMS input when its button is clicked. The click logs an event,
 * hides the soft keyboard, and sets the shared static GenerateFragment.inputMode to 6. It then
 * clears all four input fields and hides the save, share and color controls. The first field is
 * set up for a phone number and the second for multiline message text, and only the SMS button in
 * the type row keeps the round highlighted background.
 */
package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class SmsTypeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.logEvent("Create_message")

        // fragment.activity is asserted non-null, so the click must arrive while the fragment is
        // attached to an activity.
        val activity: Activity = fragment.activity!!
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )

        // The static mode field is shared by every type listener: this one writes 6, the text
        // listener writes 0.
        GenerateFragment.inputMode = 6
        fragment.binding!!.generateTxt.setText(fragment.getString(R.string.generate_qr_code))
        // All four fields are cleared, including the two this mode hides, so text from the
        // previously selected mode does not carry over.
        fragment.binding!!.inputText.setText("")
        fragment.binding!!.inputText2.setText("")
        fragment.binding!!.inputText3.setText("")
        fragment.binding!!.inputText4.setText("")
        fragment.binding!!.save.visibility = View.GONE
        fragment.binding!!.share.visibility = View.GONE
        fragment.binding!!.color.visibility = View.GONE
        // The contact picker is made VISIBLE only for this mode, while text mode sets it
        // INVISIBLE.
        fragment.binding!!.contactChooseBtn.visibility = View.VISIBLE
        fragment.binding!!.inputText.setHint(R.string.type_here_sms_phone_number)
        fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_PHONE
        fragment.binding!!.inputText2.setHint(R.string.type_here_sms_text)
        // The bitwise or combines the flags, so the message field accepts line breaks both as text
        // and from the keyboard's enter key.
        fragment.binding!!.inputText2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        // Only the first two input layouts stay shown, matching the phone number and message
        // fields set up above.
        fragment.binding!!.inputLayout2.visibility = View.VISIBLE
        fragment.binding!!.inputLayout3.visibility = View.GONE
        fragment.binding!!.inputLayout4.visibility = View.GONE
        fragment.binding!!.inputLayout5.visibility = View.GONE
        fragment.binding!!.outputBitmap.setImageResource(R.drawable.contact_bg)
        fragment.binding!!.textBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.textBtn.setImageResource(R.drawable.ic_plain_text)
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
        // Every type button is restyled rather than just the previous one, so the highlight is
        // right whichever mode was active before.
        fragment.binding!!.smsBtn.setBackgroundResource(R.drawable.round)
        fragment.binding!!.smsBtn.setImageResource(R.drawable.ic_sms_white)
    }
}
