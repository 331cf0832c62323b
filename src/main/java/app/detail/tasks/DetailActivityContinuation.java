/*
 * Holds the suspended state of DetailActivity.checkVodBought: when resumed, invokeSuspend stores
 * the incoming result, sets the top bit of stateBits and calls checkVodBought again, passing this
 * same continuation back in.
 */
package app.detail.tasks;

import br.cdn.tv.br.stbnative.presentation.DetailActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailActivityContinuation extends ContinuationImpl {
    public int stateBits;
    public DetailActivity detailActivity;
    public final DetailActivity activity;
    public Object result;

    public DetailActivityContinuation(DetailActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return DetailActivity.checkVodBought(activity, this);
    }
}
