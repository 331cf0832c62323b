/*
 * Implements ScopeContributor without contributing anything: every getter returns a fresh empty
 * ArrayList and every add method leaves the passed result list untouched, so a caller merging
 * contributors' output gets nothing extra from this one.
 */
package scope.contributors

import classes.ClassDescriptor
import descriptors.Descriptor
import names.Name
import properties.PropertiesList
import resolve.LazyContext

class NoOpScopeContributor : ScopeContributor {
    context(LazyContext)
    /**
     * A new list per call, so a caller can add to the returned list without affecting later calls.
     */
    override fun getConstructors(thisDescriptor: Descriptor): ArrayList<SimpleFunctionDescriptor> {
        return ArrayList()
    }

    context(LazyContext)
    override fun getNestedClassifiers(thisDescriptor: Descriptor): ArrayList<ClassifierDescriptor> {
        return ArrayList()
    }

    context(LazyContext)
    override fun getStaticMembers(thisDescriptor: ClassDescriptor): ArrayList<DeclarationDescriptor> {
        return ArrayList()
    }

    /**
     * result is left exactly as passed in; no entries come from here.
     */
    context(LazyContext)
    override fun addSyntheticConstructors(
        thisDescriptor: Descriptor,
        result: ArrayList<ConstructorDescriptor>
    ) {
    }

    context(LazyContext)
    override fun addFunctions(
        thisDescriptor: Descriptor,
        name: Name,
        result: ArrayList<SimpleFunctionDescriptor>
    ) {
    }

    context(LazyContext)
    override fun addFunctionsForSubclass(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<SimpleFunctionDescriptor>
    ) {
    }

    context(LazyContext)
    override fun addProperties(
        thisDescriptor: Descriptor,
        name: Name,
        result: PropertiesList
    ) {
    }
}
