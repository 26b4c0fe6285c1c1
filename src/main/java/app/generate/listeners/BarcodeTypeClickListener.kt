/*
 * Puts the generate screen into barcode entry when its button is clicked. onClick logs an event
 * and hides the soft keyboard. It then writes 5 into the static GenerateFragment.inputMode, which
 * the sibling type listeners also write, and resets the fragment's bound views to barcode entry.
 * Because it sets the background and icon of every type button, the result does not depend on
 * which type was chosen before.
 */
package app.generate.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * Fragment members are read only inside onClick, so the listener can be built before the
 * fragment's view or activity exist.
 */
class BarcodeTypeClickListener(val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_barcode")
        // This throws if the fragment is detached from its activity at click time.
        val activity = fragment.activity!!
        // Hide the soft keyboard
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View is used as a fallback so the call still has a
        // receiver to take a window token from.
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(
                activity
            )).windowToken, 0
        )
        // inputMode is static, so the last type listener clicked sets it. It is written before any
        // view is touched, so it changes even if a later binding!! throws.
        GenerateFragment.inputMode = 5
        fragment.binding!!.generateTxt.text = fragment.getString(R.string.generate_barcode)
        // Clearing all four fields keeps text typed for another type from carrying over.
        fragment.binding!!.inputText.setText("")
        fragment.binding!!.inputText2.setText("")
        fragment.binding!!.inputText3.setText("")
        fragment.binding!!.inputText4.setText("")
        fragment.binding!!.save.visibility = View.GONE
        fragment.binding!!.share.visibility = View.GONE
        fragment.binding!!.color.visibility = View.GONE
        // INVISIBLE keeps the button's layout space, whereas GONE would let neighbours shift.
        fragment.binding!!.contactChooseBtn.visibility = View.INVISIBLE
        fragment.binding!!.inputText.setHint(R.string.type_here_barcode)
        fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_TEXT
        fragment.binding!!.inputLayout2.visibility = View.GONE
        fragment.binding!!.inputLayout3.visibility = View.GONE
        fragment.binding!!.inputLayout4.visibility = View.GONE
        fragment.binding!!.inputLayout5.visibility = View.GONE
        // A fixed placeholder drawable replaces whatever bitmap was shown before.
        fragment.binding!!.outputBitmap.setImageResource(R.drawable.barcode_bg)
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
        // Only this button gets the round background and white icon; every other button is set
        // back to transparent with its normal icon.
        fragment.binding!!.barcodeBtn.setBackgroundResource(R.drawable.round)
        fragment.binding!!.barcodeBtn.setImageResource(R.drawable.ic_barcode_white)
        fragment.binding!!.smsBtn.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.smsBtn.setImageResource(R.drawable.ic_sms)
    }
}
