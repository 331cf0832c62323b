/*
 * Descriptor lookup. collectDescriptors gathers descriptors passing both a kind filter and a name
 * predicate, and findDescriptor resolves one classifier by name at a lookup location.
 */
package app.mask;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import kotlin.jvm.functions.Function1;

public interface Resolver {
    Collection collectDescriptors(DescriptorKindFilter filter, Function1 nameFilter);

    ClassifierDescriptor findDescriptor(Name name, LookupLocation location);
}
