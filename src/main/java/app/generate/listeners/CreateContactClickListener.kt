/*
 * Switches the generate screen into contact-entry mode when its button is tapped. It logs the
 * event, hides the soft keyboard, records the new mode in shared static state, then clears and
 * re-labels the input fields and restyles the mode buttons so only the contact button looks
 * selected.
 */
package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class CreateContactClickListener(val fragment: GenerateFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		fragment.logEvent("Create_contact")
		// The non-null assertion throws if the fragment is not attached to an activity when the
		// click arrives.
		val activity: Activity = fragment.activity!!
		val inputManager =
			activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// When nothing has focus, the token comes from a new View that was never attached to a
		// window, rather than from a focused view.
		inputManager.hideSoftInputFromWindow(
			if (activity.currentFocus == null) View(activity).windowToken else activity.currentFocus!!
				.windowToken, 0
		)
		// The mode is stored on the class itself, so every GenerateFragment instance shares it.
		GenerateFragment.inputMode = 1
		fragment.binding!!.generateTxt.text = fragment.getString(R.string.generate_qr_code)
		// All four fields are cleared first, so text typed in the previous mode does not remain
		// under the new contact hints.
		fragment.binding!!.inputText.setText("")
		fragment.binding!!.inputText2.setText("")
		fragment.binding!!.inputText3.setText("")
		fragment.binding!!.inputText4.setText("")
		fragment.binding!!.save.visibility = View.GONE
		fragment.binding!!.share.visibility = View.GONE
		fragment.binding!!.color.visibility = View.GONE
		fragment.binding!!.contactChooseBtn.visibility = View.VISIBLE
		fragment.binding!!.inputText.setHint(R.string.type_here_name)
		fragment.binding!!.inputText.inputType = InputType.TYPE_CLASS_TEXT
		fragment.binding!!.inputText2.setHint(R.string.type_here_phone)
		fragment.binding!!.inputText2.inputType = InputType.TYPE_CLASS_PHONE
		fragment.binding!!.inputText3.setHint(R.string.type_here_address)
		fragment.binding!!.inputText3.inputType = InputType.TYPE_CLASS_TEXT
		fragment.binding!!.inputText4.setHint(R.string.type_here_email)
		// The email variation is combined with the text class by bitwise or, since input types are
		// bit flags.
		fragment.binding!!.inputText4.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
		// Contact entry uses four fields, so layouts two to four are shown and the fifth is
		// hidden.
		fragment.binding!!.inputLayout2.visibility = View.VISIBLE
		fragment.binding!!.inputLayout3.visibility = View.VISIBLE
		fragment.binding!!.inputLayout4.visibility = View.VISIBLE
		fragment.binding!!.inputLayout5.visibility = View.GONE
		fragment.binding!!.outputBitmap.setImageResource(R.drawable.contact_bg)
		// Each mode button gets a transparent background except the contact button, which gets the
		// round drawable and a white icon.
		fragment.binding!!.textBtn.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.textBtn.setImageResource(R.drawable.ic_plain_text)
		fragment.binding!!.contactBtn.setBackgroundResource(R.drawable.round)
		fragment.binding!!.contactBtn.setImageResource(R.drawable.ic_contact_white)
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
