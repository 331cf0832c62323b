/*
 * Looks up O2.m.t in the module through module.g().i and j1.c_2.z with c_2.b_2, returning its
 * type.
 */
package annotations

import H3.z_2
import R2.y_2
import U2.U_2
import U2.V_2
import annotations.c_2
import kotlin.jvm.internal.Lambda

object TargetTypeResolver : Lambda<z_2>(1), (y_2) -> z_2 {
   override fun invoke(module: y_2): z_2 {
      val annotationTarget: U_2? =
         j1.c_2.z(
            c_2.b_2,
            module.g().i(O2.m.t)
         )

      // A null lookup or a null type falls back to UNMAPPED_ANNOTATION_TARGET_TYPE; a non-V_2
      // result throws.
      val type: z_2? = (annotationTarget as V_2?)?.type

      return type
         ?: J3.i.c(
            J3.h_2.UNMAPPED_ANNOTATION_TARGET_TYPE
         )
   }
}
