package app.generate.listeners

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * Switches the generate form to plain text: one single-line field. All other input layouts are
 * hidden and every type button is redrawn.
 */
class TextTypeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.logEvent("Create_text")

        // Throws if the fragment is not attached to an activity.
        val activity: Activity = fragment.activity!!
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )

        GenerateFragment.inputMode = 0
        fragment.binding!!.generateTxt.setText(fragment.getString(R.string.generate_qr_code))
        // Clears all four fields so values entered for another type do not remain.
        fragment.binding!!.primaryInput.setText("")
        fragment.binding!!.secondaryInput.setText("")
        fragment.binding!!.thirdInput.setText("")
        fragment.binding!!.fourthInput.setText("")
        fragment.binding!!.firstOptionalView.visibility = View.GONE
        fragment.binding!!.secondOptionalView.visibility = View.GONE
        fragment.binding!!.thirdOptionalView.visibility = View.GONE
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        fragment.binding!!.contactChooseBtn.visibility = View.INVISIBLE
        fragment.binding!!.primaryInput.setHint(R.string.type_here_text)
        // A plain single-line keyboard; this also replaces the phone keyboard left over from the
        // SMS type.
        fragment.binding!!.primaryInput.inputType = InputType.TYPE_CLASS_TEXT
        // The second field keeps its previous hint and input type; it is only hidden.
        fragment.binding!!.secondInputLayout.visibility = View.GONE
        fragment.binding!!.thirdInputLayout.visibility = View.GONE
        fragment.binding!!.fourthInputLayout.visibility = View.GONE
        fragment.binding!!.fifthInputLayout.visibility = View.GONE
        fragment.binding!!.contactIcon.setImageResource(R.drawable.contact)
        // Only the text button gets the round background and white icon; every other type button
        // is reset to transparent.
        fragment.binding!!.textTypeButton.setBackgroundResource(R.drawable.round)
        fragment.binding!!.textTypeButton.setImageResource(R.drawable.ic_plain_text_white)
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
        fragment.binding!!.smsTypeButton.setBackgroundResource(android.R.color.transparent)
        fragment.binding!!.smsTypeButton.setImageResource(R.drawable.ic_sms)
    }
}
