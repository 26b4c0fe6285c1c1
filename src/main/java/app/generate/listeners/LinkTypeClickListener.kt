/*
 * Puts the generate screen into link entry when its button is clicked. Like the other type
 * listeners, it logs an event, hides the keyboard and stores its own value, 2, in the static
 * GenerateFragment.inputMode. It then resets the bound views: it empties the inputs, hides the
 * output actions and extra rows, and highlights only the link button. Each call sets the full
 * button bar, so clicking it repeatedly gives the same screen.
 */
package app.generate.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class LinkTypeClickListener(val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_link")
        // The !! throws if the fragment has no activity when clicked.
        val activity = fragment.activity!!
        // Hide the soft keyboard
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, the fallback View supplies the window token instead.
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(
                activity
            )).windowToken, 0
        )
        // The value is shared across all instances through the fragment's static field and is
        // overwritten by whichever type listener runs next.
        GenerateFragment.inputMode = 2
        // The heading uses the same string as the wifi listener, unlike the barcode listener.
        fragment.binding!!.generateTxt.text = fragment.getString(R.string.generate_qr_code)
        fragment.binding!!.inputText.setText("")
        fragment.binding!!.inputText2.setText("")
        fragment.binding!!.inputText3.setText("")
        fragment.binding!!.inputText4.setText("")
        // The save, share and color controls are hidden and the contact picker is made invisible.
        // None are shown again here.
        fragment.binding!!.save.visibility = View.GONE
        fragment.binding!!.share.visibility = View.GONE
        fragment.binding!!.color.visibility = View.GONE
        fragment.binding!!.contactChooseBtn.visibility = View.INVISIBLE
        fragment.binding!!.inputText.setHint(R.string.type_here_url)
        // The field keeps the plain text class with no URI variation, so any text is accepted.
        fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_TEXT
        // Only the first input row stays visible, so a single value is entered.
        fragment.binding!!.inputLayout2.visibility = View.GONE
        fragment.binding!!.inputLayout3.visibility = View.GONE
        fragment.binding!!.inputLayout4.visibility = View.GONE
        fragment.binding!!.inputLayout5.visibility = View.GONE
        fragment.binding!!.outputBitmap.setImageResource(R.drawable.url_bg)
        fragment.binding!!.textBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.textBtn.setImageResource(R.drawable.ic_plain_text)
        fragment.binding!!.contactBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.contactBtn.setImageResource(R.drawable.ic_contact)
        // The link button alone gets the round background and white icon. The other six go back to
        // transparent.
        fragment.binding!!.urlBtn.setBackgroundResource(R.drawable.round)
        fragment.binding!!.urlBtn.setImageResource(R.drawable.ic_web_white)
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
