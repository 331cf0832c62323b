/*
 * Base annotation descriptor that keeps a fixed fqName and computes source and classDescriptor
 * from the optional annotation when it is constructed. The type is held in lazyType, built from
 * G3.i over C_2(15, c, this), and read in getType(). Subclasses override b(), which here returns
 * n2.A_2.b.
 */
package annotations

import D3.C_2
import H3.D_2
import H3.z_2
import R2.O_2
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

open class LazyAnnotationDescriptor(
   c: M.b,
   annotation: X2.e?,
   @JvmField val fqName: q3.c_2
) : S2.b, c3.h_2 {

   /**
    * With no annotation the source is O_2.a, so getSource() returns a non-null value.
    */
   @JvmField
   val source: O_2 =
      if (annotation != null) (c.b as d3.a_2).j.a(annotation)
      else O_2.a

   @JvmField
   val lazyType: G3.i =
      G3.i(
         (c.b as d3.a_2).a as G3.m,
         C_2(15, c, this)
      )

   /**
    * Null without an annotation; the cast targets a nullable type, so it can still be null with
    * one.
    */
   @JvmField
   val classDescriptor: h3.a_2? =
      if (annotation != null) n2.x_2.e0(annotation.b()) as h3.a_2?
      else null

   final override fun a(): q3.c_2 = fqName

   override fun b(): Map<*, *> =
      n2.A_2.b

   final override fun getSource(): O_2 = source

   /**
    * Reads lazyType through i2.f_2.q with properties[0]; the cast requires the result to be a D_2.
    */
   final override fun getType(): z_2 =
      i2.f_2.q(lazyType, properties[0]) as D_2

   companion object {
      // Property reference handed to the lazy value's getter
      @JvmField
      val properties: Array<KProperty<*>> = arrayOf(
         Reflection.property1(
            PropertyReference1Impl(
               LazyAnnotationDescriptor::class,
               "type",
               "getType()Lorg/jetbrains/kotlin/types/SimpleType;"
            )
         )
      )
   }
}
