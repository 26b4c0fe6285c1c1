/*
 * Collects error counts kept in shared preferences, posts them through the API client, then
 * deletes them. sendReport starts a coroutine on the IO dispatcher. That coroutine reads each
 * stored key and its count, builds a ReportModel, queues the call next to a timeout job, and
 * finally removes every counted key along with the key list. Context and storage come from
 * AdGlobals when a Reporter is constructed.
 */
package app.supremo.ads;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.timeout.ApiTimeoutJob;
import app.api.timeout.StringApiCallback;
import app.api.timeout.SupremoApiClient;
import app.api.timeout.SupremoApiService;
import app.api.model.ReportModel;
import app.ads.AdConfig;
import app.storage.PrefUtils;


import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class Reporter {

    public final PrefUtils prefs;
    public final Lazy apiHolder;
    public final Context context;

    /**
     * Reads AdGlobals.instance only once. If it or its context is null, both context and prefs
     * stay null for this Reporter's lifetime, because the fields are final.
     */
    public Reporter() {
        AdGlobals globals = AdGlobals.instance;
        this.context = globals == null ? null : globals.context;
        this.prefs = context != null ? new PrefUtils(context) : null;
        // Builds the client on first use from the context and the config current in AdGlobals. If
        // either is missing at that moment, null is stored and returned on every later access.
        this.apiHolder = LazyKt.lazy(() -> {
            Context ctx = Reporter.this.context;
            if (ctx != null) {
                AdGlobals current = AdGlobals.instance;
                if (current != null) {
                    AdConfig config = current.supremoData;
                    return new SupremoApiClient(ctx, config);
                }
            }
            return null;
        });
    }

    // Sends the stored error counts to the API, then clears them from storage.
    public final void sendReport() {
        @DebugMetadata(c = "com.tordazo.supremo.supremo.base.Reporter$sendReport$1", f = "Reporter.kt", l = {}, m = "invokeSuspend")
        final class SendReportJob extends SuspendLambda implements Function2<Object, Object, Object> {

            public SendReportJob(Continuation<? super SendReportJob> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SendReportJob((Continuation) completion);
            }

            @Override
            public Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                ArrayList<ReportModel.ReportItem> errors = new ArrayList<>();
                PrefUtils reporterStorage = Reporter.this.prefs;
                if (reporterStorage != null) {
                    ArrayList<String> errorKeys = reporterStorage.getExceptionList();
                    // Pairs every key with its count before converting anything, so all counts are
                    // read before the first item is built.
                    ArrayList pairs = new ArrayList();
                    Iterator keyIterator = errorKeys.iterator();
                    while (keyIterator.hasNext()) {

                        String errorKey = (String) keyIterator.next();
                        int errorCount = reporterStorage.getCount(errorKey);
                        pairs.add(new Pair(errorKey, Integer.valueOf(errorCount)));
                    }
                    Iterator pairIterator = pairs.iterator();
                    while (pairIterator.hasNext()) {
                        Pair pair = (Pair) pairIterator.next();
                        // A key that does not parse as an int becomes code 0 instead of being
                        // skipped; for example, key "12" gives code 12.
                        Integer errorCode = StringsKt.toIntOrNull((String) pair.getFirst());
                        int errorCount = ((Number) pair.getSecond()).intValue();

                        ReportModel.ReportItem reportItem = new ReportModel.ReportItem(errorCode == null
                                ? 0
                                : errorCode.intValue(), errorCount);
                        // Zero counts are left out. The list may still end up empty, and it is
                        // sent anyway.
                        if (errorCount != 0) {
                            errors.add(reportItem);
                        }
                    }
                }
                // Sends only when a client could be built; otherwise the counts are still cleared
                // below.
                SupremoApiClient client = (SupremoApiClient) Reporter.this.apiHolder.getValue();
                if (client != null) {
                    ReportModel reportModel = new ReportModel(errors);
                    Intrinsics.checkNotNullParameter(reportModel, "reportModel");
                    Object value = client.apiLazy.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-api>(...)");
                    Call<String> call = ((SupremoApiService) value).reportApplication(client.supremoData.supremoAppId, reportModel);
                    ApiTimeoutJob timeoutJob = new ApiTimeoutJob(client);
                    // Starts the client's timeout job on the client's own scope just before
                    // queuing. enqueue returns at once, and the response goes to
                    // StringApiCallback.
                    BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> timeoutJob.run(c));
                    call.enqueue(new StringApiCallback(client));
                }
                // Clearing runs right after queuing without waiting for a response, and it runs
                // whether or not a client exists.
                PrefUtils reporterStorage2 = Reporter.this.prefs;
                if (reporterStorage2 != null) {
                    Iterator<String> keyIterator = reporterStorage2.getExceptionList().iterator();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        SharedPreferences.Editor editor = reporterStorage2.getEditor();
                        editor.remove(key).apply();
                    }
                    SharedPreferences.Editor editor2 = reporterStorage2.getEditor();
                    // Removes the key list itself after the individual counters, so the next
                    // report starts from an empty list.
                    editor2.remove("SUPREMO_SHARED_PREFERENCESLIST_EXCEPTION").apply();
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object receiver, Object completion) {
                Continuation continuation = (Continuation) completion;
                SendReportJob job = new SendReportJob(continuation);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
        }
        // Each call builds a new scope with its own SupervisorJob on the IO dispatcher, so the
        // work runs off the caller's thread. The scope is not kept anywhere.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReportJob(null));
    }
}
