/*
 * Describes a deprecation annotation whose argument map is not read from the annotation but taken
 * from DeprecatedInJavaProvider, while fqName O2.m.m, source, class descriptor and type come from
 * LazyAnnotationDescriptor; the annotation may be null.
 */
package annotations

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

class DeprecatedAnnotationDescriptor(
   annotation: X2.e?,
   c: M.b
) : LazyAnnotationDescriptor(c, annotation, O2.m.m) {

   @JvmField
   val allValueArgumentsLazy: G3.i = G3.i(
      (c.b as d3.a_2).a as G3.m,
      DeprecatedInJavaProvider
   )

   /**
    * Replaces the parent's result n2.A_2.b with the value in allValueArgumentsLazy, fetched
    * through i2.f_2.q with argumentProperties[0], so that value must be a Map.
    */
   override fun b(): Map<*, *> {
      return i2.f_2.q(allValueArgumentsLazy, argumentProperties[0]) as Map<*, *>
   }

   companion object {
      // Property reference handed to the lazy value's getter
      @JvmField
      val argumentProperties: Array<KProperty<*>> = arrayOf(
         Reflection.property1(
            PropertyReference1Impl(
               DeprecatedAnnotationDescriptor::class,
               "allValueArguments",
               "getAllValueArguments()Ljava/util/Map;"
            )
         )
      )
   }
}
