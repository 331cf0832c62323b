package app.mask;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl;

/**
 * Singleton provider: its function, variable and classifier names are all the same shared empty set.
 */
public final class EmptySetProvider extends MemberScopeImpl {
    public static final EmptySetProvider instance = new EmptySetProvider();

    @Override
    public final Set getFunctionNames() {
        return SetsKt.emptySet();
    }

    @Override
    public final Set getVariableNames() {
        return SetsKt.emptySet();
    }

    @Override
    public final Set getClassifierNames() {
        return SetsKt.emptySet();
    }
}
