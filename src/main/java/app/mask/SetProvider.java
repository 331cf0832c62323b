/*
 * Resolver extended with name-keyed member and value lookups and three name sets. The holder
 * constant points at the shared DefaultHolder.
 */
package app.mask;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface SetProvider extends Resolver {
    DefaultHolder holder = DefaultHolder.instance;

    Collection getMembers(Name name, LookupLocation location);

    Set names();

    Set aliases();

    Collection getValues(Name name, LookupLocation location);

    Set keys();
}
