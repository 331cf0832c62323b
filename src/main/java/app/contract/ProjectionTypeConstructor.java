package app.contract;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

/**
 * Exposes the projection held by the implementing class.
 */
public interface ProjectionTypeConstructor extends TypeConstructor, CapturedTypeConstructorMarker {
  /**
   * The projection that this captured type constructor stands for.
   */
  TypeProjection getProjection();
}
