/*
 * A hand-written coroutine block: invoke runs nextPage with the launch's continuation as the
 * coroutine's body.
 */
package app.start;

import com.solvidor.thousand.activity.StartActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that StartActivity launches: runs StartActivity.nextPage() in it.
 */
public final class NextPageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartActivity activity;

    /**
     * completion is accepted but not stored.
     */
    public NextPageCoroutine(StartActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope is unused. Whatever nextPage returns becomes the block's result.
        return NextPageCoroutineKt.nextPage(this.activity, continuation);
    }
}
