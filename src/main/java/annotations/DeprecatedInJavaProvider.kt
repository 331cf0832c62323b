/*
 * Builds the deprecation argument map from c_2.a paired with a v_2 holding "Deprecated in Java".
 */
package annotations

import annotations.c_2
import kotlin.jvm.internal.Lambda
import v3.v_2

object DeprecatedInJavaProvider : Lambda<Map<*, *>>(0), () -> Map<*, *> {
   override fun invoke(): Map<*, *> {
      return n2.F_2.y(
         m2.i(
            c_2.a,
            v_2("Deprecated in Java")
         )
      )
   }
}
