package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * Switches the generate form to SMS: two visible fields, phone number then message text. Every
 * type button is redrawn, so a new type button must be added here and in each other type listener.
 */
class SmsTypeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.logEvent("Create_message")

        // Throws if the fragment is not attached to an activity.
        val activity: Activity = fragment.activity!!
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )

        // Static value shared by every GenerateFragment; this listener sets 6 and the text
        // listener sets 0.
        GenerateFragment.inputMode = 6
        fragment.binding!!.generateTxt.setText(fragment.getString(R.string.generate_qr_code))
        // Clears all four fields before the hints and keyboards change, so text typed for another
        // type is not carried over.
        fragment.binding!!.primaryInput.setText("")
        fragment.binding!!.secondaryInput.setText("")
        fragment.binding!!.thirdInput.setText("")
        fragment.binding!!.fourthInput.setText("")
        fragment.binding!!.firstOptionalView.visibility = View.GONE
        fragment.binding!!.secondOptionalView.visibility = View.GONE
        fragment.binding!!.thirdOptionalView.visibility = View.GONE
        // Shown only for SMS; the text type makes it INVISIBLE.
        fragment.binding!!.contactChooseBtn.visibility = View.VISIBLE
        fragment.binding!!.primaryInput.setHint(R.string.type_here_sms_phone_number)
        fragment.binding!!.primaryInput.inputType = InputType.TYPE_CLASS_PHONE
        fragment.binding!!.secondaryInput.setHint(R.string.type_here_sms_text)
        // MULTI_LINE lets the field hold line breaks; IME_MULTI_LINE makes the keyboard's enter
        // key insert one.
        fragment.binding!!.secondaryInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        fragment.binding!!.secondInputLayout.visibility = View.VISIBLE
        fragment.binding!!.thirdInputLayout.visibility = View.GONE
        fragment.binding!!.fourthInputLayout.visibility = View.GONE
        fragment.binding!!.fifthInputLayout.visibility = View.GONE
        fragment.binding!!.contactIcon.setImageResource(R.drawable.contact_bg)
        // Clears the highlight on every type button, then gives only the SMS button the round
        // background and white icon.
        fragment.binding!!.textTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.textTypeButton.setImageResource(R.drawable.ic_plain_text)
        fragment.binding!!.contactTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.contactTypeButton.setImageResource(R.drawable.ic_contact)
        fragment.binding!!.linkTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.linkTypeButton.setImageResource(R.drawable.link_transparent)
        fragment.binding!!.emailTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.emailTypeButton.setImageResource(R.drawable.ic_email)
        fragment.binding!!.wifiTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.wifiTypeButton.setImageResource(R.drawable.ic_wifi)
        fragment.binding!!.barcodeTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.barcodeTypeButton.setImageResource(R.drawable.ic_barcode)
        fragment.binding!!.smsTypeButton.setBackgroundResource(R.drawable.round)
        fragment.binding!!.smsTypeButton.setImageResource(R.drawable.ic_sms_white)
    }
}
