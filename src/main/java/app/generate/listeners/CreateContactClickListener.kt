package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * Switches the generate screen into contact entry: four inputs for name, phone, address and email
 * are shown, and the contact button is the only type button given the round highlight while the
 * others go transparent.
 */
class CreateContactClickListener(val fragment: GenerateFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		fragment.logEvent("Create_contact")
		val activity: Activity = fragment.activity!!
		val inputManager =
			activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// Hides the keyboard using the focused view's window token; when nothing has focus, a new
		// View's token is passed instead.
		inputManager.hideSoftInputFromWindow(
			if (activity.currentFocus == null) View(activity).windowToken else activity.currentFocus!!
				.windowToken, 0
		)
		// Stored on GenerateFragment rather than this instance, so the value 1 is seen by any code
		// reading GenerateFragment.inputMode.
		GenerateFragment.inputMode = 1
		fragment.binding!!.titleText.text = fragment.getString(R.string.generate_qr_code)
		// All four fields are emptied before their hints and input types change, so text typed in
		// the previous mode does not carry into the contact fields.
		fragment.binding!!.firstInput.setText("")
		fragment.binding!!.secondInput.setText("")
		fragment.binding!!.thirdInput.setText("")
		fragment.binding!!.fourthInput.setText("")
		fragment.binding!!.extraOptionsLayout.visibility = View.GONE
		fragment.binding!!.extraOptionsPanel.visibility = View.GONE
		fragment.binding!!.modeOptionsLayout.visibility = View.GONE
		fragment.binding!!.inputFieldsLayout.visibility = View.VISIBLE
		fragment.binding!!.firstInput.setHint(R.string.type_here_name)
		fragment.binding!!.firstInput.inputType = InputType.TYPE_CLASS_TEXT
		fragment.binding!!.secondInput.setHint(R.string.type_here_phone)
		fragment.binding!!.secondInput.inputType = InputType.TYPE_CLASS_PHONE
		fragment.binding!!.thirdInput.setHint(R.string.type_here_address)
		fragment.binding!!.thirdInput.inputType = InputType.TYPE_CLASS_TEXT
		fragment.binding!!.fourthInput.setHint(R.string.type_here_email)
		fragment.binding!!.fourthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
		fragment.binding!!.secondInputLayout.visibility = View.VISIBLE
		fragment.binding!!.thirdInputLayout.visibility = View.VISIBLE
		fragment.binding!!.fourthInputLayout.visibility = View.VISIBLE
		// Contact entry uses exactly four fields, so the extra input stays hidden.
		fragment.binding!!.extraInputLayout.visibility = View.GONE
		fragment.binding!!.typeBackground.setImageResource(R.drawable.contact_bg)
		fragment.binding!!.plainTextButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.plainTextButton.setImageResource(R.drawable.ic_plain_text)
		fragment.binding!!.contactButton.setBackgroundResource(R.drawable.round)
		fragment.binding!!.contactButton.setImageResource(R.drawable.ic_contact_white)
		fragment.binding!!.linkButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.linkButton.setImageResource(R.drawable.link_transparent)
		fragment.binding!!.emailButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.emailButton.setImageResource(R.drawable.ic_email)
		fragment.binding!!.wifiButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.wifiButton.setImageResource(R.drawable.ic_wifi)
		fragment.binding!!.barcodeButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.barcodeButton.setImageResource(R.drawable.ic_barcode)
		fragment.binding!!.smsButton.setBackgroundResource(android.R.color.transparent)
		fragment.binding!!.smsButton.setImageResource(R.drawable.ic_sms)
	}
}
