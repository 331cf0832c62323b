package app.mask;

import java.util.Collection;

import app.descriptors.Descriptor;
import app.lookup.Location;
import app.naming.Identifier;

import kotlin.jvm.functions.Function1;

/**
 * Bulk lookup by kind filter and name predicate, or one descriptor by name.
 */
public interface Resolver {
    Collection collectDescriptors(KindFilter filter, Function1 nameFilter);

    Descriptor findDescriptor(Identifier name, Location location);
}
