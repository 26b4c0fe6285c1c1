package app.generate.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

/**
 * Switches the form to email mode, showing three inputs for address, subject and body and
 * highlighting only the email button.
 */
class EmailModeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_gmail")


        // The keyboard is hidden before the form is rebuilt.
        fragment.activity!!.let {
            val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((it.currentFocus ?: View(it)).windowToken, 0)
        }

        // 3 is the email input mode
        GenerateFragment.inputMode = 3
        val binding = fragment.binding!!
        binding.titleText.text = fragment.getString(R.string.generate_qr_code)
        // All four inputs are cleared so text typed in another mode does not end up in the email
        // payload.
        binding.firstInput.setText("")
        binding.secondInput.setText("")
        binding.thirdInput.setText("")
        binding.fourthInput.setText("")
        binding.firstExtraRow.visibility = View.GONE
        binding.secondExtraRow.visibility = View.GONE
        binding.extraOptionsLayout.visibility = View.GONE
        binding.sideIcon.visibility = View.INVISIBLE
        binding.firstInput.setHint(R.string.type_here_email)
        binding.firstInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.secondInput.setHint(R.string.type_here_email_subject)
        binding.secondInput.inputType = InputType.TYPE_CLASS_TEXT
        binding.thirdInput.setHint(R.string.type_here_text)
        // The body field accepts several lines.
        binding.thirdInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        binding.secondInputLayout.visibility = View.VISIBLE
        binding.thirdInputLayout.visibility = View.VISIBLE
        // The email payload reads only the first three inputs, so the fourth and extra fields are
        // hidden.
        binding.fourthInputLayout.visibility = View.GONE
        binding.extraInputLayout.visibility = View.GONE
        binding.modeIcon.setImageResource(R.drawable.email)
        // Every other mode button is reset to transparent, so only the email button stays
        // highlighted.
        binding.textButton.setBackgroundResource(android.R.color.transparent)
        binding.textButton.setImageResource(R.drawable.ic_plain_text)
        binding.contactButton.setBackgroundResource(android.R.color.transparent)
        binding.contactButton.setImageResource(R.drawable.ic_contact)
        binding.linkButton.setBackgroundResource(android.R.color.transparent)
        binding.linkButton.setImageResource(R.drawable.link_transparent)
        binding.emailButton.setBackgroundResource(R.drawable.round)
        binding.emailButton.setImageResource(R.drawable.ic_email_white)
        binding.wifiButton.setBackgroundResource(android.R.color.transparent)
        binding.wifiButton.setImageResource(R.drawable.ic_wifi)

        binding.barcodeButton.setBackgroundResource(android.R.color.transparent)
        binding.barcodeButton.setImageResource(R.drawable.ic_barcode)
        binding.smsButton.setBackgroundResource(android.R.color.transparent)
        binding.smsButton.setImageResource(R.drawable.ic_sms)
    }
}
