package app.generate.listeners

import app.binding.GenerateBinding

// The names the create tab's type listeners give GenerateBinding's views, each on the view it means.

// generate_txt, the screen's title
val GenerateBinding.titleText get() = generateTxt

// inputText to inputText4
val GenerateBinding.input1 get() = inputText
val GenerateBinding.input2 get() = inputText2
val GenerateBinding.input3 get() = inputText3
val GenerateBinding.input4 get() = inputText4
val GenerateBinding.firstInput get() = inputText
val GenerateBinding.secondInput get() = inputText2
val GenerateBinding.thirdInput get() = inputText3
val GenerateBinding.fourthInput get() = inputText4
val GenerateBinding.primaryInput get() = inputText
val GenerateBinding.secondaryInput get() = inputText2

// the rows of inputText2 to inputText4 and of the Wi-Fi security spinner
val GenerateBinding.secondInputLayout get() = inputLayout2
val GenerateBinding.thirdInputLayout get() = inputLayout3
val GenerateBinding.fourthInputLayout get() = inputLayout4
val GenerateBinding.fifthInputLayout get() = inputLayout5
val GenerateBinding.extraInputLayout get() = inputLayout5
val GenerateBinding.securityTypeSpinner get() = wifiType

// save, share and color, hidden until a code is shown
val GenerateBinding.extraOptionsLayout get() = save
val GenerateBinding.extraOptionsPanel get() = share
val GenerateBinding.modeOptionsLayout get() = color
val GenerateBinding.firstExtraRow get() = share
val GenerateBinding.secondExtraRow get() = color
val GenerateBinding.firstOptionalView get() = save
val GenerateBinding.secondOptionalView get() = share
val GenerateBinding.thirdOptionalView get() = color

// contact_choose_btn, the contact picker
val GenerateBinding.resultImage get() = contactChooseBtn
val GenerateBinding.inputFieldsLayout get() = contactChooseBtn
val GenerateBinding.sideIcon get() = contactChooseBtn

// outputBitmap: the type's picture, then the code
val GenerateBinding.backgroundImage get() = outputBitmap
val GenerateBinding.typeBackground get() = outputBitmap
val GenerateBinding.modeIcon get() = outputBitmap
val GenerateBinding.contactIcon get() = outputBitmap

// the type buttons
val GenerateBinding.plainTextButton get() = textBtn
val GenerateBinding.textButton get() = textBtn
val GenerateBinding.contactButton get() = contactBtn
val GenerateBinding.linkButton get() = urlBtn
val GenerateBinding.emailButton get() = emailBtn
val GenerateBinding.wifiButton get() = wifiBtn
val GenerateBinding.barcodeButton get() = barcodeBtn
val GenerateBinding.smsButton get() = smsBtn
val GenerateBinding.textTypeButton get() = textBtn
val GenerateBinding.contactTypeButton get() = contactBtn
val GenerateBinding.linkTypeButton get() = urlBtn
val GenerateBinding.emailTypeButton get() = emailBtn
val GenerateBinding.wifiTypeButton get() = wifiBtn
val GenerateBinding.barcodeTypeButton get() = barcodeBtn
val GenerateBinding.smsTypeButton get() = smsBtn
