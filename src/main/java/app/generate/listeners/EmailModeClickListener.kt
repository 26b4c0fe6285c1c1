/*
 * Switches the generate screen into email mode and makes no QR code itself. It logs an event,
 * hides the soft keyboard and sets the shared static GenerateFragment.inputMode to 3, which
 * GenerateClickListener later reads to build the email payload. It then reuses the fragment's
 * generic input fields for recipient, subject and body, clears the old text, hides the output
 * actions, and makes the email button the only highlighted mode button.
 */
package app.generate.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class EmailModeClickListener(private val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_gmail")


        // The !! throws if the fragment is not attached to an activity; when no view has focus, a
        // new View stands in so the hide call still gets a view to read a window token from.
        fragment.activity!!.let {
            val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((it.currentFocus ?: View(it)).windowToken, 0)
        }

        // 3 is the email input mode
        GenerateFragment.inputMode = 3
        val binding = fragment.binding!!
        binding.generateTxt.text = fragment.getString(R.string.generate_qr_code)
        // All four fields are cleared so text typed in another mode cannot end up in the MATMSG
        // string that the generate listener builds from inputText, inputText2 and inputText3.
        binding.inputText.setText("")
        binding.inputText2.setText("")
        binding.inputText3.setText("")
        binding.inputText4.setText("")
        // Share, color and save act on a generated code, so they stay hidden until a new code
        // exists for this mode.
        binding.share.visibility = View.GONE
        binding.color.visibility = View.GONE
        binding.save.visibility = View.GONE
        binding.contactChooseBtn.visibility = View.INVISIBLE
        binding.inputText.setHint(R.string.type_here_email)
        // inputText holds the recipient, which the generate listener checks with isValidEmail
        // before it generates anything.
        binding.inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.inputText2.setHint(R.string.type_here_email_subject)
        binding.inputText2.inputType = InputType.TYPE_CLASS_TEXT
        binding.inputText3.setHint(R.string.type_here_text)
        binding.inputText3.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        binding.inputLayout2.visibility = View.VISIBLE
        binding.inputLayout3.visibility = View.VISIBLE
        // Email mode uses three fields, so the fourth and fifth layouts are hidden; inputText4 is
        // still cleared above.
        binding.inputLayout4.visibility = View.GONE
        binding.inputLayout5.visibility = View.GONE
        binding.outputBitmap.setImageResource(R.drawable.email)
        binding.textBtn.setBackgroundResource(android.R.color.transparent)
        binding.textBtn.setImageResource(R.drawable.ic_plain_text)
        binding.contactBtn.setBackgroundResource(android.R.color.transparent)
        binding.contactBtn.setImageResource(R.drawable.ic_contact)
        binding.urlBtn.setBackgroundResource(android.R.color.transparent)
        binding.urlBtn.setImageResource(R.drawable.link_transparent)
        // Only emailBtn gets the round background, and every other mode button is reset to
        // transparent, so a new mode button would also need a reset here.
        binding.emailBtn.setBackgroundResource(R.drawable.round)
        binding.emailBtn.setImageResource(R.drawable.ic_email_white)
        binding.wifiBtn.setBackgroundResource(android.R.color.transparent)
        binding.wifiBtn.setImageResource(R.drawable.ic_wifi)

        binding.barcodeBtn.setBackgroundResource(android.R.color.transparent)
        binding.barcodeBtn.setImageResource(R.drawable.ic_barcode)
        binding.smsBtn.setBackgroundResource(android.R.color.transparent)
        binding.smsBtn.setImageResource(R.drawable.ic_sms)
    }
}
