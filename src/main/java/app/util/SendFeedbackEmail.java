/*
 * Coroutine body that builds a contact-us email from the app name, the chosen topic, the user's
 * email and a description. It sends the email with MailSender, using the sender account and
 * recipients read from string resources. create copies the captured values into a fresh instance,
 * and invoke runs it in one step because invokeSuspend never suspends. Send failures are swallowed
 * and the result is Unit.
 */
package app.util;

import android.content.Context;

import com.brinotix.qr.code.reader.scanner.barcode.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class SendFeedbackEmail extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Ref.ObjectRef<String> topic;
    public final String userEmail;
    public final String description;

    public SendFeedbackEmail(Context context, Ref.ObjectRef<String> topic, String userEmail, String description, Continuation<? super SendFeedbackEmail> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.topic = topic;
        this.userEmail = userEmail;
        this.description = description;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendFeedbackEmail(context, topic, userEmail, description, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each call builds a new instance bound to the given completion and runs invokeSuspend on
        // it directly.
        return ((SendFeedbackEmail) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The subject quotes the app name and adds "(Contact Us)". The body puts the app name,
        // topic, user email and description on labelled lines written in Russian.
        String subject = "\"" + this.context.getString(R.string.app_name) + "\" (Contact Us)";
        StringBuilder builder = new StringBuilder("Приложение: \"");
        builder.append(this.context.getString(R.string.app_name));
        builder.append("\" \n");
        builder.append(" Тема: \"");
        // The topic is read from the shared Ref only when the body runs, so a change to element
        // made before then is included.
        builder.append(this.topic.element);
        builder.append("\" \n");
        builder.append(" Е-маил пользователя:");
        builder.append(this.userEmail);
        builder.append(" \n");
        builder.append(" Описание: ");
        builder.append(this.description);
        String body = builder.toString();
        String recipients = this.context.getString(R.string.email_recipient);
        try {
            String email = context.getString(R.string.mail_adress);
            MailSender sender = new MailSender(email, context.getResources().getString(R.string.mail_pass));
            sender.sendMail(subject, body, recipients);
        } catch (Throwable th) {
            // sending failures are ignored
        }
        return Unit.INSTANCE;
    }
}
