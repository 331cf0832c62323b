/*
 * Continuation that stores the state of a suspended CategoriesCollector.handleResource call and,
 * on resume, re-enters that method with itself so execution continues from the saved label.
 */
package app.detail.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CategoriesCollectorContinuation extends ContinuationImpl {
  public CategoriesCollector helper;
  public Object result;
  public int suspendState;
  public final CategoriesCollector outer;

  public CategoriesCollectorContinuation(CategoriesCollector outer, Continuation continuation) {
    super(continuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // handleResource reads the resumed value from this field.
    this.result = obj;
    // Flags the state so the resumed call continues from where it suspended.
    this.suspendState |= Integer.MIN_VALUE;
    return this.outer.handleResource(null, this);
  }
}
