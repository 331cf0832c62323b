package app.contract;

import H3.O_2;
import H3.T_2;

import K3.f_2;

/**
 * Exposes the component held by the implementing class.
 */
public interface ComponentOwner extends O_2, f_2 {
  T_2 getComponent();
}
