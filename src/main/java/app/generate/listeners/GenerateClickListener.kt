/*
 * Handles the generate tap by turning the fields into a QR payload for the mode that the mode
 * listeners stored in GenerateFragment.inputMode. If the first field is longer than 80 characters,
 * it shows an error dialog. Otherwise it hides the keyboard, resets the bitmap color to black and
 * puts the raw first field in fragment.resultText. Each mode branch then builds its own string,
 * usually overwrites resultText and calls generateCode, which runs only when that branch's checks
 * pass. The barcode branch is the only one that encodes something other than resultText.
 */
package app.generate.listeners

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.util.QrBitmapTask
import com.brinotix.qr.code.reader.scanner.barcode.R
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment

class GenerateClickListener(private val fragment: GenerateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.logEvent("Create_create_tap")
        val binding = fragment.binding!!

        // The length limit is checked on inputText in every mode, so an 81-character email
        // recipient or SSID is rejected here too, before any mode-specific handling.
        if (binding.inputText.text.length > 80) {
            val errorMessage = fragment.getString(R.string.too_long_barcode)
            AlertDialog.Builder(fragment.requireContext())
                .setTitle("Error")
                .setMessage(errorMessage)
                .setPositiveButton("Ok", ErrorToastListener(fragment, errorMessage))
                .setIcon(android.R.drawable.ic_dialog_alert).show()
        } else {
            fragment.activity!!.let {
                val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    (it.currentFocus ?: View(it)).windowToken, 0
                )
            }
            // The color is reset to black before generation, so a color chosen for an earlier code
            // does not carry over to this one.
            QrBitmapTask.color = Color.BLACK

            // This default holds the raw first field; only text mode uses it unchanged.
            fragment.resultText = binding.inputText.text.toString()

            // Input modes: 0 text, 1 contact, 2 website, 3 email, 4 Wi-Fi, 5 barcode, 6 SMS
            when (GenerateFragment.inputMode) {
                0 -> fragment.generateCode(fragment.resultText)
                6 -> {
                    // resultText is built before the empty checks, so it is overwritten even when
                    // no code is made; for example, number 123 and message hi give "SMSTO:123:hi".
                    fragment.resultText = "SMSTO:" + binding.inputText.getText() + ':' + binding.inputText2.getText()
                    if (binding.inputText.text.toString().isEmpty()) {
                        Toast.makeText(
                            fragment.requireActivity(),
                            "Please enter phone number!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (binding.inputText2.text.toString().isEmpty()) {
                        Toast.makeText(fragment.requireActivity(), "Please enter SMS!", Toast.LENGTH_SHORT)
                            .show()
                    } else if (fragment.isValidPhone(binding.inputText.text.toString())) {
                        fragment.generateCode(fragment.resultText)
                    }
                }
                5 -> {
                    // The raw text is encoded, and the created history keeps it marked "barcode:".
                    val digits = fragment.resultText
                    // For example, input 12345 is encoded as 12345 while resultText becomes
                    // "barcode:12345".
                    fragment.resultText = "barcode:" + digits
                    fragment.generateCode(digits)
                }
                3 -> {
                    fragment.resultText =
                        "MATMSG:TO:" + binding.inputText.getText() + ";SUB:" + binding.inputText2.getText() + ";BODY:" + binding.inputText3.getText() + ";;"
                    if (fragment.isValidEmail(binding.inputText.text)) {
                        fragment.generateCode(fragment.resultText)
                    }
                }
                4 -> {
                    // Spinner position 0 maps to WPA, 1 maps to WEP, and any other position leaves
                    // the type empty, so the T: field is left out below.
                    val securityType: String = when {
                        binding.wifiType.selectedItemPosition == 0 -> "WPA"
                        binding.wifiType.selectedItemPosition == 1 -> "WEP"
                        else -> ""
                    }
                    // For example, SSID Home and password pw at spinner position 2 give
                    // "WIFI:S:Home;P:pw;;", with no validation before generateCode.
                    fragment.resultText = if (securityType == "") {
                        "WIFI:S:" + binding.inputText.getText() + ";P:" + binding.inputText2.getText() + ";;"
                    } else {
                        "WIFI:S:" + binding.inputText.getText() + ";T:" + securityType + ";P:" + binding.inputText2.getText() + ";;"
                    }
                    fragment.generateCode(fragment.resultText)
                }
                1 -> {
                    // trimIndent removes the shared indentation and the blank first and last
                    // lines, so the empty line before the closing quotes leaves a trailing newline
                    // and END:VCARD starts its own line.
                    fragment.resultText = """
                            BEGIN:VCARD
                            VERSION:3.0
                            N:${binding.inputText.getText()}
                            TEL:${binding.inputText2.getText()}
                            EMAIL:${binding.inputText4.getText()}
                            ADR:${binding.inputText3.getText()}
                            
                            """.trimIndent() + "END:VCARD"

                    // Only the email in inputText4 and the phone in inputText2 are checked; the
                    // name and address go into the card unchecked.
                    if (fragment.isValidEmail(binding.inputText4.text) && fragment.isValidPhone(binding.inputText2.text.toString())) {
                        fragment.generateCode(fragment.resultText)
                    }
                }
                2 -> {
                    if (!fragment.resultText!!.startsWith("https://") && !fragment.resultText!!.startsWith("http://")) {
                        fragment.resultText = "http://" + fragment.resultText
                    }
                    fragment.generateCode(fragment.resultText)
                }
            }
        }
    }
}
