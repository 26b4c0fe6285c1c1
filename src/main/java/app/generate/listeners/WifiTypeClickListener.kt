/*
 * Puts the generate screen into wifi entry when its button is clicked. onClick logs an event,
 * hides the keyboard, stores 4 in the static GenerateFragment.inputMode shared with the other type
 * listeners, and rewrites the bound views. It is the one listener shown here that uses a second
 * text field: it sets hints and input types on both the first and second fields. Every type
 * button's background and icon is reset, so the highlight ends on wifi whatever came before.
 */
package app.generate.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * The fragment's activity and binding are looked up at click time, not at construction.
 */
class WifiTypeClickListener(val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_wifi")
        // This throws if the fragment is not attached when clicked.
        val activity = fragment.activity!!
        // Hide the soft keyboard
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, the token comes from a new fallback View.
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(
                activity
            )).windowToken, 0
        )
        // The mode is written first and stays set even if a later binding!! throws.
        GenerateFragment.inputMode = 4
        fragment.binding!!.generateTxt.text = fragment.getString(R.string.generate_qr_code)
        // All four fields are emptied before new hints are applied, so the two wifi fields start
        // blank.
        fragment.binding!!.inputText.setText("")
        fragment.binding!!.inputText2.setText("")
        fragment.binding!!.inputText3.setText("")
        fragment.binding!!.inputText4.setText("")
        fragment.binding!!.save.visibility = View.GONE
        fragment.binding!!.share.visibility = View.GONE
        fragment.binding!!.color.visibility = View.GONE
        fragment.binding!!.contactChooseBtn.visibility = View.INVISIBLE
        fragment.binding!!.inputText.setHint(R.string.type_here_wifi_ssid)
        fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_TEXT
        // The second field is configured here, while the barcode and link listeners hide its row.
        fragment.binding!!.inputText2.setHint(R.string.type_here_wifi_password)
        fragment.binding!!.inputText2.inputType = InputType.TYPE_CLASS_TEXT
        // Wifi shows the password and security rows (inputLayout2 and 5) and hides 3 and 4.
        fragment.binding!!.inputLayout2.visibility = View.VISIBLE
        // Rows 3 and 4 are still hidden, so two fields take text entry.
        fragment.binding!!.inputLayout3.visibility = View.GONE
        fragment.binding!!.inputLayout4.visibility = View.GONE
        fragment.binding!!.inputLayout5.visibility = View.VISIBLE
        // The output area shows the wifi placeholder drawable until something else replaces it.
        fragment.binding!!.outputBitmap.setImageResource(R.drawable.wifi_bg)
        fragment.binding!!.textBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.textBtn.setImageResource(R.drawable.ic_plain_text)
        fragment.binding!!.contactBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.contactBtn.setImageResource(R.drawable.ic_contact)
        fragment.binding!!.urlBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.urlBtn.setImageResource(R.drawable.link_transparent)
        fragment.binding!!.emailBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.emailBtn.setImageResource(R.drawable.ic_email)
        // Only the wifi button is drawn round with a white icon.
        fragment.binding!!.wifiBtn.setBackgroundResource(R.drawable.round)
        fragment.binding!!.wifiBtn.setImageResource(R.drawable.ic_wifi_white)
        fragment.binding!!.barcodeBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.barcodeBtn.setImageResource(R.drawable.ic_barcode)
        fragment.binding!!.smsBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.smsBtn.setImageResource(R.drawable.ic_sms)
    }
}
