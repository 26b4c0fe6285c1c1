/*
 * Counts ad errors by code in app-private SharedPreferences. The set of codes seen so far is kept
 * as a JSON string list under one key, and each code's count under an int key named by the code
 * itself. The preferences and one shared editor are created lazily on first use. countException
 * reads the list and the count synchronously; the count write then runs on a coroutine launched on
 * the app-wide scope.
 */
package app.storage;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.coroutines.AppCoroutines;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class PrefUtils {
    public final Context context;
    public final Lazy lazyPreferences;
    public final Lazy lazyEditor;

    public final ArrayList<String> getExceptionList() {
        String json = getPreferences().getString("SUPREMO_SHARED_PREFERENCESLIST_EXCEPTION", "");
        if (json == null) {
            json = "";
        }
        if (json.length() == 0) {
            // A missing or empty value yields a one-element list holding an empty string, which
            // countException strips before use.
            return CollectionsKt.arrayListOf("");
        }
        Type type = new StringListToken().getType();
        return new Gson().fromJson(json, type);
    }

    public final SharedPreferences.Editor getEditor() {
        return (SharedPreferences.Editor) this.lazyEditor.getValue();
    }

    public final int getCount(String key) {
        return getPreferences().getInt(key, 0);
    }

    public final void setCountShow(String key, int count) {
        // Coroutine body that stores the counter, launched on the shared scope
        final class SetCountShowTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
            @Override
            public Object invoke(Object scope, Continuation<? super Unit> continuation) {
                return ((SetCountShowTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the value passed into the coroutine is a failure, so no write
                // happens in that case.
                ResultKt.throwOnFailure(result);
                getEditor().putInt(key, count).apply();
                return Unit.INSTANCE;
            }

            SetCountShowTask(Continuation<?> completion) {
                super(2, (Continuation<Object>) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each start of the coroutine gets a fresh task bound to its completion; key and
                // count come from the enclosing call.
                return (Continuation<Unit>) (Continuation) new SetCountShowTask(completion);
            }
        }
        // launch returns before the write runs, so a getCount called straight after may still see
        // the old value.
        BuildersKt.launch(AppCoroutines.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetCountShowTask(null));
    }

    /**
     * Counts one more ad error under its code and lists the code, for Reporter's next report.
     */
    public final void countException(String code) {
        ArrayList<String> codes = getExceptionList();
        // Example: with ["3"] stored and code "0", the list becomes ["3", "0"] and is saved, and
        // the count for "0" moves from 0 to 1; a code already in the list only has its count
        // updated.
        codes.remove("");
        if (!codes.contains(code)) {
            codes.add(code);
            getEditor().putString("SUPREMO_SHARED_PREFERENCESLIST_EXCEPTION", new Gson().toJson(codes)).apply();
        }
        setCountShow(code, getCount(code) + 1);
    }

    public PrefUtils(Context context) {
        this.context = context;
        this.lazyPreferences = LazyKt.lazy(() -> this.context.getSharedPreferences("SUPREMO_SHARED_PREFERENCESdefault_storage", Context.MODE_PRIVATE));
        this.lazyEditor = LazyKt.lazy(() -> getPreferences().edit());
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.lazyPreferences.getValue();
    }
}
