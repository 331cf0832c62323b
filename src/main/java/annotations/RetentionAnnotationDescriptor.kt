/*
 * Describes the annotation with fqName O2.m.w, whose argument map is held in
 * allValueArgumentsLazy, built from A3.g(this, 28) over G3.i and read through i2.f_2.q in b().
 */
package annotations

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

class RetentionAnnotationDescriptor(
   annotation: X2.e,
   c: M.b
) : LazyAnnotationDescriptor(c, annotation, O2.m.w) {

   @JvmField
   val allValueArgumentsLazy: G3.i = G3.i(
      (c.b as d3.a_2).a as G3.m,
      A3.g(
         this,
         28
      )
   )

   /**
    * Overrides the parent's n2.A_2.b result, so the value held in allValueArgumentsLazy must be a
    * Map or the cast fails.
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
               RetentionAnnotationDescriptor::class,
               "allValueArguments",
               "getAllValueArguments()Ljava/util/Map;"
            )
         )
      )
   }
}
