package app.mask;

import java.util.Collection;
import java.util.Set;

import app.lookup.Location;
import app.naming.Identifier;

/**
 * Extends Resolver with member and value lookups plus name, alias and key sets.
 */
public interface SetProvider extends Resolver {
    DefaultHolder holder = DefaultHolder.instance;

    Collection getMembers(Identifier name, Location location);

    Set names();

    Set aliases();

    Collection getValues(Identifier name, Location location);

    Set keys();
}
